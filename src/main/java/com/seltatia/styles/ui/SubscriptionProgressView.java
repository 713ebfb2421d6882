/*
 * Shows an overlay with a progress bar that fills from 0 to 100 over 25 seconds. It fades in from
 * GONE when progress starts and fades back out to GONE when hidden. startProgress and hideProgress
 * set the inProgress flag that isInProgress reads. Both animators are kept in fields so that a
 * restart or detaching from the window can cancel them.
 */
package com.seltatia.styles.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.seltatia.R;

import java.util.concurrent.TimeUnit;

public class SubscriptionProgressView extends LinearLayout {

    private ProgressBar progressBar;

    private ObjectAnimator progressAnimator;
    private ViewPropertyAnimator fadeAnimator;
    private boolean inProgress;

    public SubscriptionProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public SubscriptionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors come here. The layout is inflated into this view itself (attachToRoot
     * true), so progress_bar is found among its own children.
     */
    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void startProgress() {
        inProgress = true;

        // Cancelling first makes a repeated start refill from 0, and it stops a running fade-out
        // from driving alpha toward 0.
        cancelProgressAnimator();
        cancelFadeAnimator();

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        // Factor 2 makes the fill fast at first and ever slower as it nears 100.
        progressAnimator.setInterpolator(new DecelerateInterpolator(2));
        progressAnimator.start();

        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            setAlpha(0);
            // animate() returns the same animator each time, so the listener from an earlier
            // fade-out must be cleared or it would set the view GONE at the end of this fade-in.
            fadeAnimator = animate().alpha(1).setDuration(300).setListener(null);
        }
    }

    public void hideProgress() {
        if (getVisibility() == GONE) {
            return;
        }

        setVisibility(VISIBLE);
        fadeAnimator = animate().alpha(0).setDuration(300);
        fadeAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });

        // The flag drops at once, so isInProgress already reports false during the 300 ms
        // fade-out.
        inProgress = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressAnimator();
        cancelFadeAnimator();
    }

    private void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }
}
