/*
 * Forwards the outcome of a finished remote config fetch task to a Subject: onComplete turns the
 * task's success flag into a Boolean published on the subject given at construction, then logs the
 * outcome with Timber.
 */
package onboarding;

import tasks.CompletionListener;
import tasks.TaskResult;

import subjects.Subject;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetchListener implements CompletionListener {
    /**
     * Every completion publishes to this same subject, so attaching one listener to several tasks
     * emits one value per task.
     */
    public final Subject subject;

    public RemoteConfigFetchListener(Subject subject2) {
        this.subject = subject2;
    }

    @Override
    public final void onComplete(TaskResult task) {
        Subject subject2 = this.subject;
        // The subject is checked for null only here, on completion, not in the constructor.
        Intrinsics.checkNotNullParameter(subject2, "$subject");
        Intrinsics.checkNotNullParameter(task, "task");
        // Publishes exactly one value per completed task: TRUE on success, FALSE on any failure or
        // cancellation.
        if (task.isSuccessful()) {
            subject2.publish(Boolean.TRUE);
            Timber.d("remote config fetched");
            return;
        }
        subject2.publish(Boolean.FALSE);
        Timber.d("remote config fetch failed");
    }
}
