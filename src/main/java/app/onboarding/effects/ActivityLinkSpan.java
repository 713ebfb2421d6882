/*
 * A clickable text span. When tapped, it opens a URL read from a string resource through
 * BrowserLauncher. It draws its text in a fixed resource color with no underline. The stored
 * activity supplies both the string lookup and the color lookup. kind chooses a switch branch in
 * onClick and in updateDrawState.
 */
package app.onboarding.effects;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import com.seltatia.widgets.browser.BrowserLauncher;

public final class ActivityLinkSpan extends ClickableSpan {
    /**
     * Value 0 takes the first case in each switch, and any other value takes the default.
     */
    public final int kind;
    public final Activity activity;
    public final int textResId;

    /**
     * activity must be non-null for every kind. checkNotNullParameter throws before any field is
     * assigned.
     */
    public ActivityLinkSpan(int textResId, Activity activity, int kind) {
        super();
        this.kind = kind;
        if (kind != 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.textResId = textResId;
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.textResId = textResId;
    }

    /**
     * The URL string is resolved from textResId on each click, so it follows the activity's
     * current resources. It is then handed to BrowserLauncher.openUrl together with the flag true.
     */
    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int i = this.kind;
        Context context = this.activity;
        int textResId = this.textResId;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                BrowserLauncher.openUrl(context, context.getString(textResId), true);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                BrowserLauncher.openUrl(context, context.getString(textResId), true);
                return;
        }
    }

    /**
     * The text framework calls this each time the span is drawn.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.kind;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // The base call applies the standard link color and underline first. The two calls
                // after it override both, so their order matters.
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(activity, 2131100576));
                textPaint.setUnderlineText(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(activity, 2131100576));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
