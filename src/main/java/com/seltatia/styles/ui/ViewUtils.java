/*
 * Runs an action once a view has a nonzero width, either right away or from a single pre-draw
 * callback.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    public static void runWhenLaidOut(View view, Runnable action) {
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself first keeps the action to one run, and returning true lets
                    // the frame draw.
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
