/*
 * Holds at most one snackbar at a time; each show variant funnels into showRetry, and hide clears
 * the reference. The Action variants wrap an RxJava Action, whose run may throw, into the plain
 * ActionListener that showRetry takes.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.seltatia.R;
import com.seltatia.common.ActionListener;

import io.reactivex.functions.Action;

import timber.log.Timber;

/**
 * Shows a load error under a screen's root view as a snackbar that stays until hidden, with a
 * Retry button that runs the given action and closes the snackbar.
 */
public class SnackbarHelper {
    private final Context context;
    private final View rootView;
    /**
     * Null when no snackbar is shown.
     */
    private Snackbar snackbar;

    public SnackbarHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void showRetry(ActionListener retry) {
        // Dismisses any snackbar still shown, so a new error replaces it instead of stacking on
        // top.
        hide();
        snackbar = Snackbar.make(rootView, context.getString(R.string.network_error_message), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(context.getString(R.string.retry), view -> {
            // Snackbar dismisses itself after an action click, so only the reference is cleared
            // here, before the retry runs.
            snackbar = null;
            retry.onAction();
        });
        snackbar.show();
    }

    public void setRetryAction(ActionListener retry) {
        showRetry(retry);
    }

    public void setActionListener(ActionListener retry) {
        showRetry(retry);
    }

    public void showError(ActionListener retry) {
        showRetry(retry);
    }

    public void show(Action retry) {
        showRetry(() -> {
            try {
                retry.run();
            } catch (Exception e) {
                // A failing retry is logged and not rethrown, so the click handler does not crash.
                Timber.e(e);
            }
        });
    }

    public void showError(Action retry) {
        show(retry);
    }

    public void showWithRetry(Action retry) {
        show(retry);
    }

    public void hide() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public void dismiss() {
        hide();
    }
}
