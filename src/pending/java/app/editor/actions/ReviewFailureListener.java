package app.editor.actions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Completion is ignored. Only failures are forwarded, to FirebaseCrashlytics.
 */
public final class ReviewFailureListener implements v2.e_2, v2.f_2 {
    @Override
    public void onComplete(v2.j_2 task) {
    }

    @Override
    public void onFailure(Exception exception) {
        FirebaseCrashlytics.a(exception);
    }
}
