package com.seltatia.styles.progress;

public class ProgressState {
    public final String message;
    public final Status status;

    public ProgressState(int id, int styleId, String message, Status status) {

        this.message = message;
        this.status = status;
    }

    // True once processing has stopped, whether it completed or not.
    public boolean isSettled() {
        return status == Status.INCOMPLETE || status == Status.COMPLETE;
    }


    /**
     * Only IN_PROGRESS counts as unsettled; adding a status means deciding its isSettled result.
     */
    public enum Status {
        IN_PROGRESS, INCOMPLETE, COMPLETE
    }
}
