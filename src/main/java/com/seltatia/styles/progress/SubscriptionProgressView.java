/*
 * A vertical layout on an overlay-colored background whose progress bar fills during a long wait,
 * with fades in and out. show restarts the bar and fades the view in only if it was gone; hide
 * fades it out and makes it gone when the fade ends. The showing flag follows the last show or
 * hide call, not the visibility, and both animators are cancelled when the view leaves the window.
 */
package com.seltatia.styles.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.seltatia.R;

import java.util.concurrent.TimeUnit;

public class SubscriptionProgressView extends LinearLayout {
    private ObjectAnimator progressAnimator;
    private ProgressBar progressBar;
    private ViewPropertyAnimator fadeAnimator;
    private boolean showing;

    public SubscriptionProgressView(Context context) {
        super(context);
        init(context);
    }

    public SubscriptionProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(1);
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void cancelProgressAnimator() {
        ObjectAnimator objectAnimator = this.progressAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        ViewPropertyAnimator viewPropertyAnimator = this.fadeAnimator;
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void show() {
        this.showing = true;
        // Both animators are stopped before the visibility check below, so an earlier run does not
        // keep animating alongside the new one.
        cancelProgressAnimator();
        cancelFadeAnimator();
        this.progressAnimator = ObjectAnimator.ofInt(this.progressBar, "progress", new int[]{0, 100});
        // The bar goes from 0 to 100 over 25,000 ms; with decelerate factor 2 the curve is 1 − (1
        // − t)^4, so after 12.5 s the bar is already near 94.
        this.progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        this.progressAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
        this.progressAnimator.start();
        // The view fades in only from GONE; a view already showing just restarts its bar.
        // setListener(null) is needed because animate() returns the view's single
        // ViewPropertyAnimator, which would otherwise keep hide's listener and make the view gone
        // at the end of the fade-in.
        if (getVisibility() == 8) {
            setVisibility(View.VISIBLE);
            setAlpha(0.0f);
            this.fadeAnimator = animate().alpha(1.0f).setDuration(300).setListener(null);
        }
    }

    public void hide() {
        // An already gone view needs no fade, and showing is left unchanged.
        if (getVisibility() == 8) {
            return;
        }

        setVisibility(View.VISIBLE);
        this.fadeAnimator = animate().alpha(0.0f).setDuration(300);
        this.fadeAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                SubscriptionProgressView.this.setVisibility(View.GONE);
            }
        });
        // showing turns false at once, while the view stays visible for the 300 ms fade.
        this.showing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any progress or fade still running once the view is off screen.
        cancelProgressAnimator();
        cancelFadeAnimator();
    }
}
