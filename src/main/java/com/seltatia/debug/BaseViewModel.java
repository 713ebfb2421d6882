package com.seltatia.debug;

import android.app.Activity;

/**
 * The debug tools a screen offers. The release build attaches none; the debug log screen is opened from settings.
 */
public class BaseViewModel {
    public void attach(Activity activity) {
    }
}
