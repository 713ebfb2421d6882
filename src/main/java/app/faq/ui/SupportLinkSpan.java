/*
 * Clickable span that opens a fixed help-page address in a browser through BrowserLauncher. It
 * draws its text in the app's button colour with no underline.
 */
package app.faq.ui;

import androidx.core.content.ContextCompat;

import com.seltatia.widgets.browser.BrowserLauncher;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltatia.R;

import kotlin.jvm.internal.Intrinsics;

public final class SupportLinkSpan extends ClickableSpan {
    public final Activity activity;
    /**
     * A fixed address, so every instance opens the same page.
     */
    public final String url = "https://support.google.com/googleplay/answer/7018481?hl=&co=GENIE.Platform%3DAndroid";

    public SupportLinkSpan(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        BrowserLauncher.openUrl(this.activity, this.url, true);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        // The colour is resolved from the activity on each draw and overrides the link colour that
        // super just applied. The underline is removed after super for the same reason.
        ds.setColor(ContextCompat.getColor(this.activity, R.color.button));
        ds.setUnderlineText(false);
    }
}
