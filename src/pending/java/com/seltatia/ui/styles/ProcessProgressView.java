/*
 * Shows a dimmed overlay with a progress bar that animates on a fixed schedule while processing
 * runs. show restarts the bar at 0 and fades the overlay in only when it was GONE. hide fades it
 * out and hands completion to a FadeOutListener. Both animators are cancelled whenever a new show
 * starts or the view leaves the window.
 */
package com.seltatia.ui.styles;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

  public ProcessProgressView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(getResources().getColor(R.color.overlay_background));
    setOrientation(VERTICAL);
    // Inflating with attachToRoot true puts the layout's children inside this LinearLayout, so
    // findViewById below can locate the bar.
    LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
    this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
  }

  public void show() {
    cancelProgressAnimator();
    cancelFadeAnimator();
    // The bar is driven by time, not real progress: "progress" is set through
    // ProgressBar.setProgress from 0 to 100.
    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
    progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(20));
    // Factor 3 gives 1-(1-t)^6, so at 10 of 20 seconds the bar is already near 98 and then creeps
    // toward 100.
    progressAnimator.setInterpolator(new DecelerateInterpolator(3.f));
    progressAnimator.start();

    if (getVisibility() == GONE) {
      setVisibility(VISIBLE);
      setAlpha(0);
      fadeAnimator = animate()
              .alpha(1)
              .setDuration(300)
              .setListener(null);
    }
  }

  public void hide() {
    // Already hidden, so there is nothing to fade.
    if (getVisibility() == GONE) {
      return;
    }

    setVisibility(VISIBLE);
    fadeAnimator = animate()
            .alpha(0)
            .setDuration(300);
    fadeAnimator.setListener(new FadeOutListener(this));
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancelling stops animators from running on a view that is no longer displayed.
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
