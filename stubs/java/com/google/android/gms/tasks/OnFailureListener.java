// Stand-in for Play services Tasks (not served by the registries here): called with the exception of a failed task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
