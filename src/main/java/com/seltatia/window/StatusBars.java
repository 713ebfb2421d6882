/*
 * Static helpers for an Activity window: status bar flag checks and changes, status bar height,
 * keep-screen-on, and fullscreen.
 */
package com.seltatia.window;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class StatusBars {
    public static boolean isTranslucentStatus(Activity activity) {
        // Below API level 19 this returns false without reading the window flags.
        return Build.VERSION.SDK_INT >= 19 && (activity.getWindow().getAttributes().flags & 67108864) != 0;
    }

    public static int getStatusBarHeight(Context context) {
        int i = 0;
        // Looks up the platform dimension by name; if the lookup returns 0, the method returns 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = context.getResources().getDimensionPixelSize(identifier);
        }
        return i;
    }

    public static void clearKeepScreenOn(Activity activity) {
        // Clears the same window flag bit that keepScreenOn adds.
        activity.getWindow().clearFlags(128);
    }

    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Passing one value as both flags and mask sets that bit and leaves the other window
            // flags unchanged.
            activity.getWindow().setFlags(67108864, 67108864);
        }
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(128);
    }

    public static void setFullscreen(Activity activity) {
        // A null activity is ignored rather than throwing.
        if (activity != null) {
            // Hide the title bar, then make the window fullscreen
            activity.requestWindowFeature(1);
            activity.getWindow().setFlags(1024, 1024);
        }
    }
}
