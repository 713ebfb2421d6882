/*
 * Shows an overlay whose progress bar advances on a timer, not from reported progress. show
 * restarts the bar animation and fades the overlay in from GONE, and hide fades it out and then
 * sets GONE. Both animators are kept in fields so show and detaching can cancel the running ones.
 */
package com.seltatia.styles.ui;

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

import com.renrevo.R;

import java.util.concurrent.TimeUnit;

public class ProcessProgressView extends LinearLayout {
    private final ProgressBar progressBar;
    private ObjectAnimator progressAnimator;
    private ViewPropertyAnimator fadeAnimator;

    public ProcessProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void cancelProgressAnimator() {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
        }
    }

    public void show() {
        cancelProgressAnimator();
        cancelFadeAnimator();
            // With 2.0 deceleration the bar covers most of the 16 to 84 range early in the 25
            // seconds, then slows.
            this.progressAnimator = ObjectAnimator.ofInt(this.progressBar, "progress", 16, 84);
            this.progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
            this.progressAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
            this.progressAnimator.start();
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
            // Alpha is zeroed so the 300 ms fade starts from transparent.
            setAlpha(0.0f);
            // The listener is cleared because animate() returns the same animator hide used, and
            // its listener would otherwise set GONE when this fade-in ends.
            this.fadeAnimator = animate().alpha(1.0f).setDuration((long) TimeUnit.MILLISECONDS.toMillis(300)).setListener(null);
        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.VISIBLE);
            this.fadeAnimator = animate().alpha(0.0f).setDuration((long) TimeUnit.MILLISECONDS.toMillis(300));
            this.fadeAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view leaves the layout only after the fade-out finishes.
                    ProcessProgressView.this.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators so they do not keep running on a detached view.
        cancelProgressAnimator();
        cancelFadeAnimator();
    }
}
