/*
 * Runnable base class that runs execute and passes any Exception it throws to an optional
 * TaskSource, so it never escapes run.
 */
package inappreview.binder;

import tasks.TaskSource;

public abstract class ErrorReportingTask implements Runnable {
    public final TaskSource errorCallback;

    public ErrorReportingTask() {
        this.errorCallback = null;
    }

    public ErrorReportingTask(TaskSource taskSource) {
        this.errorCallback = taskSource;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskSource taskSource = this.errorCallback;
            if (taskSource != null) {
                taskSource.setException(e);
            }
        }
    }

    public abstract void execute();
}
