// Stand-in for Play Core tasks (not served by the registries here): called with the exception of a failed task.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
