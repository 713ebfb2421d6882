/*
 * Runs an action once a view has a size, either at once if its width is non-zero or else just
 * before its next draw through a one-shot pre-draw listener.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutUtils {
    public static void runWhenLaidOut(final View view, final Runnable action) {
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the action run a single time, and
                    // returning true lets that draw go ahead.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    action.run();
                    return true;
                }
            });
        } else {
            action.run();
        }
    }
}
