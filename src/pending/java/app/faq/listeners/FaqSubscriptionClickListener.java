/*
 * Handles taps on the entries of the subscription feedback screen, where the index picks the
 * action. Indices 0 to 3 set the faq_subscription flag in the activity's tracker and open, in that
 * order, the why-subscribe, trial, cancellation and refund FAQ screens. Any other index sends an
 * email analytics event and passes a fixed question text to the activity's sender. The activity is
 * left open in every branch, and an unassigned tracker or sender makes the tap throw.
 */
package app.faq.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.seltatia.faq.FaqCancellationActivity;
import com.seltatia.faq.FaqRefundActivity;
import com.seltatia.faq.FaqTrialActivity;
import com.seltatia.faq.FaqWhySubscribeActivity;
import com.seltatia.faq.feedback.FaqFeedbackSubscriptionActivity;
import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import subscriptionfaq.SubscriptionFeedbackStarter;
import support.FeedbackSender;
import app.faq.ui.FaqAnalyticsTracker;
import kotlin.Pair;

public final class FaqSubscriptionClickListener implements View.OnClickListener {

    public final FaqFeedbackSubscriptionActivity activity;
    /**
     * Fixed per entry; for example, 3 opens the refund screen, while 4 or any negative value falls
     * to the email branch.
     */
    public final int index;

    public FaqSubscriptionClickListener(FaqFeedbackSubscriptionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        FaqFeedbackSubscriptionActivity activity = this.activity;
        switch (i) {
            case 0:
                SubscriptionFeedbackStarter companion = FaqFeedbackSubscriptionActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker = activity.faqAnalyticsTracker;
                // Throws when the tracker was never assigned, leaving the flag unset and no screen
                // opened; the same check guards each of the four FAQ branches.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                // All four FAQ entries write this one key, so it shows that some subscription
                // answer was viewed but not which one; a second tap only overwrites TRUE.
                tracker.flags.put("faq_subscription", Boolean.TRUE);
                FaqWhySubscribeActivity.Companion.startScreen(activity);
                return;
            case 1:
                SubscriptionFeedbackStarter companion2 = FaqFeedbackSubscriptionActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker2 = activity.faqAnalyticsTracker;
                if (tracker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                tracker2.flags.put("faq_subscription", Boolean.TRUE);
                FaqTrialActivity.Companion.startScreen(activity);
                return;
            case 2:
                SubscriptionFeedbackStarter companion3 = FaqFeedbackSubscriptionActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker3 = activity.faqAnalyticsTracker;
                if (tracker3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                tracker3.flags.put("faq_subscription", Boolean.TRUE);
                FaqCancellationActivity.Companion.startScreen(activity);
                return;
            case 3:
                SubscriptionFeedbackStarter companion4 = FaqFeedbackSubscriptionActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker4 = activity.faqAnalyticsTracker;
                if (tracker4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                tracker4.flags.put("faq_subscription", Boolean.TRUE);
                FaqRefundActivity.Companion.startScreen(activity);
                return;
            default:
                SubscriptionFeedbackStarter companion5 = FaqFeedbackSubscriptionActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Sent before the sender is checked, so the event is recorded even when the call
                // below then throws; its context value faq_subscription matches the tracker key
                // used above.
                new ObjectHolder("send_email_to_support", MapsKt.mapOf(new Pair("source", "feedback_popup"), new Pair("context", "faq_subscription")), DestinationNames.DEFAULT, 8).sendAnalyticsEvent();
                FeedbackSender feedbackSender = activity.feedbackSender;
                // A null sender here means it was never assigned, and
                // throwUninitializedPropertyAccessException then ends the tap without sending
                // anything.
                if (feedbackSender != null) {
                    feedbackSender.send(activity, "Question about subscriptions", "");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                throw null;
        }
    }
}
