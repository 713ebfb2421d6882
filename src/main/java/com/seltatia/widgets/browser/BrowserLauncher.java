/*
 * Opens a URL in a Custom Tab with a white_1 toolbar colour and falls back step by step when
 * launching fails. openUrl either tries Chrome first or goes straight to any Custom Tab handler.
 * If the Chrome attempt fails, it drops to an unpinned Custom Tab, and if that fails too, an error
 * toast is shown instead of an exception reaching the caller.
 */
package com.seltatia.widgets.browser;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.renrevo.R;

public class BrowserLauncher {
    private static void openInChrome(Context context, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.white_1));
            CustomTabsIntent openIntent = builder.build();
            // Pinning the package restricts the launch to Chrome; when Chrome is missing,
            // launchUrl throws and the catch retries without the pin.
            openIntent.intent.setPackage("com.android.chrome");
            openIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            openInCustomTab(context, url);
        }
    }

    public static void openUrl(Context context, String url, boolean tryChromeBrowser) {
        if (tryChromeBrowser) {
            openInChrome(context, url);
        } else {
            openInCustomTab(context, url);
        }
    }

    private static void openInCustomTab(Context context, String url) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.white_1));
            builder.build().launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, R.string.error_open_browser, 0).show();
        }
    }
}
