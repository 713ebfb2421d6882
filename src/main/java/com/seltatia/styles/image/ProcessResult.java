/*
 * Carries a message and a status for a processing step; isDone treats both INCOMPLETE and COMPLETE
 * as finished, so only IN_PROGRESS counts as ongoing.
 */
package com.seltatia.styles.image;

public class ProcessResult {
    public final String message;
    public final ProcessStatus status;

    public enum ProcessStatus {
        IN_PROGRESS,
        INCOMPLETE,
        COMPLETE
    }

    public ProcessResult(int type, int code, String message, ProcessStatus status) {
        this.message = message;
        this.status = status;
    }

    public boolean isDone() {
        return this.status == ProcessStatus.INCOMPLETE || this.status == ProcessStatus.COMPLETE;
    }
}
