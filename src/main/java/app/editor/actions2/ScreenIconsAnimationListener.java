/*
 * Animator listener whose single action depends on the mode. Every other callback, and every mode
 * besides 0 and 1, goes to BaseAnimatorListener.
 */
package app.editor.actions2;

import android.animation.Animator;

import app.animation.BaseAnimatorListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes false to com.facebook.d_2.a when an animation ends (mode 0)
 * and true when an animation starts (mode 1).
 */
public final class ScreenIconsAnimationListener extends BaseAnimatorListener {
    public final com.facebook.d_2 facebookView;
    public final int mode;

    public ScreenIconsAnimationListener(com.facebook.d_2 facebookView, int mode) {
        super(0);
        this.mode = mode;
        this.facebookView = facebookView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // In mode 1 the end event goes to the base class, as does every event for a mode other
        // than 0 or 1.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                com.facebook.d_2.a(facebookView, false);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Mode 0 passes the start event to the base class, so each of the two modes acts on
        // exactly one event.
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                com.facebook.d_2.a(facebookView, true);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
