/*
 * Static wrappers over window insets calls: show the keyboard, build an insets animation, set
 * insets on a builder, and turn light status or navigation bar appearance on or off. The wrapped
 * APIs exist from API level 30 on, so callers must reach them only on such devices.
 */
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.DecelerateInterpolator;

/**
 * Static wrappers around the platform window insets APIs.
 */
abstract public class WindowInsetsHelper {

    public static void showIme(WindowInsetsController controller) {
        // Asks the window to show the input method insets, that is, the soft keyboard.
        controller.show(WindowInsets.Type.ime());
    }

    public static WindowInsetsAnimation createInsetsAnimation(int types,
            DecelerateInterpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder,
            int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // The mask limits the change to the light status bar bit. Passing the same flag as the
        // value turns that bit on and leaves other appearance bits alone.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // A value of 0 under the same mask turns off only the light status bar bit.
        controller.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
