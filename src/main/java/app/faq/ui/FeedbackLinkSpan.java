/*
 * Clickable text span for the FAQ detail screens that starts a feedback message from the hosting
 * activity. The kind value selects both the concrete activity type and the subject line. Kind 0
 * belongs to the account screen, 1 to cancellation, 2 to edges, and every other value to refund.
 * updateDrawState keeps the default link styling for every kind but removes the underline.
 */
package app.faq.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltatia.faq.FaqAccountActivity;
import com.seltatia.faq.FaqCancellationActivity;
import com.seltatia.faq.FaqEdgesActivity;
import com.seltatia.faq.FaqRefundActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatia.feedback.FeedbackSender;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackLinkSpan extends ClickableSpan {
    // Selects which FAQ screen the span belongs to
    public final int kind;
    /**
     * Stored as the base activity type. onClick casts it to the class that matches the kind, so a
     * host of the wrong class throws ClassCastException on the first click, not at construction.
     */
    public final AppCompatActivity target;

    /**
     * No null check happens at construction. A null host only fails when the span is clicked.
     */
    public FeedbackLinkSpan(AppCompatActivity faqHost, int kind) {
        this.kind = kind;
        this.target = faqHost;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        switch (this.kind) {
            case 0:
                // The widget is only null-checked. The subject depends on kind alone.
                Intrinsics.checkNotNullParameter(widget, "widget");
                FaqAccountActivity faqAccountActivity = (FaqAccountActivity) this.target;
                FeedbackSender feedbackSender = faqAccountActivity.feedbackSender;
                // feedbackSender is a late-initialised field on the host. If it is unset, the span
                // throws instead of sending, and the throw null after that call is unreachable.
                if (feedbackSender != null) {
                    feedbackSender.send(faqAccountActivity, "I have a suggestion", "");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(widget, "widget");
                FaqCancellationActivity faqCancellationActivity = (FaqCancellationActivity) this.target;
                FeedbackSender feedbackSender2 = faqCancellationActivity.feedbackSender;
                if (feedbackSender2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
                // The cancellation and refund screens (kind 1 and the default) share this subject
                // line.
                feedbackSender2.send(faqCancellationActivity, "Question about subscriptions", "");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(widget, "widget");
                FaqEdgesActivity faqEdgesActivity = (FaqEdgesActivity) this.target;
                FeedbackSender feedbackSender3 = faqEdgesActivity.feedbackSender;
                if (feedbackSender3 != null) {
                    feedbackSender3.send(faqEdgesActivity, "Something isn’t available", "");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
            // Any kind other than 0, 1 or 2 lands here, and the host must then be a
            // FaqRefundActivity.
            default:
                Intrinsics.checkNotNullParameter(widget, "widget");
                FaqRefundActivity faqRefundActivity = (FaqRefundActivity) this.target;
                FeedbackSender feedbackSender4 = faqRefundActivity.feedbackSender;
                if (feedbackSender4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
                feedbackSender4.send(faqRefundActivity, "Question about subscriptions", "");
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        // All four branches are the same. super applies the base ClickableSpan styling, including
        // link colour and underline, and only then is the underline turned off. Reversing the two
        // steps would bring the underline back.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
        }
    }
}
