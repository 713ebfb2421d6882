package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import hashing.FloatInterpolator;

/** Utilities for animation. */
public abstract class AnimationUtils {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator fastOutSlowInInterpolator =
      new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

  public static final androidx.interpolator.view.animation.FastOutLinearInInterpolator fastOutLinearInInterpolator =
      new androidx.interpolator.view.animation.FastOutLinearInInterpolator();

  public static final androidx.interpolator.view.animation.LinearOutSlowInInterpolator linearOutSlowInInterpolator =
      new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

  static {
    // the instance is created and discarded
    new DecelerateInterpolator();
  }

  /**
   * Returns a value fraction interpolating between {@code startValue} and {@code
   * endValue} given a {@code fraction} between {@code 0} and {@code 1}.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return FloatInterpolator.interpolate(endValue, startValue, fraction, startValue);
  }

  /**
   * Returns a value interpolating between {@code startValue} and {@code endValue} given a {@code
   * fraction} between {@code startFraction} and {@code endFraction}.
   */
  public static float lerpBetweenFractions(
      float startValue,
      float endValue,
      float startFraction,
      float endFraction,
      float fraction) {
    // When startFraction equals endFraction, every fraction hits one of these returns, so the
    // division below never divides by zero.
    if (fraction <= startFraction) {
      return startValue;
    }
    if (fraction >= endFraction) {
      return endValue;
    }
    // Rescales to 0..1. For example, fractions 0.2 to 0.6 with fraction 0.4 pass 0.5 to lerp.
    return lerp(
        startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
  }

  /**
   * Returns a value int interpolating between {@code startValue} and {@code
   * endValue} given a {@code fraction} between {@code 0} and {@code 1}.
   */
  public static int lerpInt(int startValue, int endValue, float fraction) {
    // Math.round rounds halves up. For example, 0 to 3 at 0.5 gives round(1.5) = 2.
    return startValue + Math.round(fraction * (endValue - startValue));
  }
}
