// Stand-in for Play Core tasks (not served by the registries here): called when a task completes.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
