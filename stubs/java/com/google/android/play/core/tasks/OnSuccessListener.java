// Stand-in for Play Core tasks (not served by the registries here): called with the result of a successful task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
