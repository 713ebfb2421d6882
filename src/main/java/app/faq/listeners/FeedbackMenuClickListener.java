/*
 * Handles taps on the entries of a feedback menu. The index picks the action, and the host
 * supplies the context, the sender and the dismiss call. Entries 0 and 1 log a popup reply tagged
 * with a topic and open a follow-up feedback screen. Entry 2 logs a reply and an email analytics
 * event, then passes a fixed suggestion text to the host's sender. Any other index only dismisses.
 * Each branch ends by dismissing the host, unless the sender is unassigned and the call throws.
 */
package app.faq.listeners;

import android.view.View;

import analytics2.PopupEvents;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.seltatia.faq.feedback.FaqFeedbackBugActivity;
import com.seltatia.faq.feedback.FaqFeedbackSubscriptionActivity;
import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import com.seltatia.feedback.FeedbackSender;
import kotlin.Pair;

import java.util.Map;

public final class FeedbackMenuClickListener implements View.OnClickListener {
    /**
     * Set once per menu entry; values outside 0 to 2, negatives included, reach the default
     * branch, which logs nothing and only dismisses.
     */
    public final int index;
    public final FaqFeedbackActivity host;

    public FeedbackMenuClickListener(FaqFeedbackActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        FaqFeedbackActivity host = this.host;
        switch(index) {
            case 0:
                int i = FaqFeedbackActivity.requestCode;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Map params = PopupEvents.CANCEL_SUBSCRIPTION_CONTEXT;
                PopupEvents.logPopupReply("", "subscription", MapsKt.mapOf(new Pair("context", "send_feedback")));
                FaqFeedbackSubscriptionActivity.Companion.startScreen(host.getActivityContext());
                host.dismiss();
                return;
            case 1:
                int i2 = FaqFeedbackActivity.requestCode;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Map params2 = PopupEvents.CANCEL_SUBSCRIPTION_CONTEXT;
                PopupEvents.logPopupReply("", "availability", MapsKt.mapOf(new Pair("context", "send_feedback")));
                FaqFeedbackBugActivity.Companion.startScreen(host.getActivityContext());
                host.dismiss();
                return;
            case 2:
                int i3 = FaqFeedbackActivity.requestCode;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Map params3 = PopupEvents.CANCEL_SUBSCRIPTION_CONTEXT;
                PopupEvents.logPopupReply("", "suggestion", MapsKt.mapOf(new Pair("context", "send_feedback")));
                new ObjectHolder("send_email_to_support", MapsKt.mapOf(new Pair("source", "feedback_popup"), new Pair("context", "suggestion")), DestinationNames.DEFAULT, 8).sendAnalyticsEvent();
                FeedbackSender feedbackSender = host.feedbackSender;
                // A null sender means the host never assigned it, so the code throws instead. The
                // message is not sent and the host is not dismissed, although both analytics
                // events above have already gone out.
                if (feedbackSender != null) {
                    feedbackSender.send(host.requireContext(), "I have a suggestion", "");
                    host.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                throw null;
            default:
                int i4 = FaqFeedbackActivity.requestCode;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.dismiss();
                return;
        }
    }
}
