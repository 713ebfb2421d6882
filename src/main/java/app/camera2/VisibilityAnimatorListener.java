/*
 * Shows the CameraView overlay when an animation starts and hides it with GONE when it ends. A
 * cancelled animator also calls onAnimationEnd, so cancelling still hides the overlay.
 */
package app.camera2;

import android.animation.Animator;
import android.view.View;

import com.google.android.cameraview.CameraView;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final CameraView view;

    public VisibilityAnimatorListener(CameraView cameraView) {
        this.view = cameraView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.overlayView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.view.overlayView.setVisibility(View.VISIBLE);
    }
}
