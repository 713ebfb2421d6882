/*
 * Records each failure it is given with Crashlytics; ReviewCompleteListener attaches it as the
 * failure listener of the launched review flow.
 */
package app.editor.actions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ReviewFailureListener implements com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnFailureListener {
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
    }

    @Override
    public void onFailure(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
