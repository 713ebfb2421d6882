/*
 * Listens to a popup's MotionLayout transitions. While the active flag is set, each progress value
 * goes to the popup's close-button visibility update. A completed transition turns the flag back
 * on, and start and trigger events are ignored.
 */
package app.popup;

import android.content.Context;

import com.seltatia.widgets.popup.PopupView;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class PopupTouchListener implements MotionLayout.TransitionListener {
    /**
     * Starts true, so progress reaches the close button from the very first transition.
     */
    public boolean active;
    public float downX;
    public float downY;
    public final PopupView popup;
    public final Context context;

    public PopupTouchListener(PopupView popupView, Context context2) {
        this.popup = popupView;
        this.context = context2;
        this.active = true;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    /** Only transitions the user drives (active) update the close button. */
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        if (this.active) {
            this.popup.updateCloseButtonVisibility(progress);
        }
    }

    /** A programmatic jump switches the listener off until its transition completes. */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        this.active = true;
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
