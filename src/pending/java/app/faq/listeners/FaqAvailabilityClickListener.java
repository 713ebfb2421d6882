/*
 * Handles taps on the entries of the availability feedback screen, where the index picks the
 * action. Indices 0 to 2 set the faq_availability flag in the activity's tracker and open one of
 * three FAQ screens. Any other index sends an email analytics event and passes a fixed message to
 * the activity's sender. No branch closes the activity, and an unassigned tracker or sender makes
 * the tap throw.
 */
package app.faq.listeners;

import android.view.View;

import bugfaq.BugFeedbackStarter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.seltatia.faq.FaqEdgesActivity;
import com.seltatia.faq.FaqInactiveActivity;
import com.seltatia.faq.FaqResolutionActivity;
import com.seltatia.faq.feedback.FaqFeedbackBugActivity;
import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import support.FeedbackSender;
import app.faq.ui.FaqAnalyticsTracker;
import kotlin.Pair;

public final class FaqAvailabilityClickListener implements View.OnClickListener {

    public final FaqFeedbackBugActivity activity;
    public final int index;

    public FaqAvailabilityClickListener(FaqFeedbackBugActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        FaqFeedbackBugActivity activity = this.activity;
        switch (i) {
            case 0:
                BugFeedbackStarter companion = FaqFeedbackBugActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker = activity.faqAnalyticsTracker;
                // A missing tracker throws here, before the flag is set or any screen opens.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                // All three entries write the same key, so the flag shows that some availability
                // entry was opened but not which one; repeated taps just overwrite TRUE.
                tracker.flags.put("faq_availability", Boolean.TRUE);
                FaqInactiveActivity.Companion.startScreen(activity);
                return;
            case 1:
                BugFeedbackStarter companion2 = FaqFeedbackBugActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker2 = activity.faqAnalyticsTracker;
                if (tracker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                tracker2.flags.put("faq_availability", Boolean.TRUE);
                FaqEdgesActivity.Companion.startScreen(activity);
                return;
            case 2:
                BugFeedbackStarter companion3 = FaqFeedbackBugActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FaqAnalyticsTracker tracker3 = activity.faqAnalyticsTracker;
                if (tracker3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
                tracker3.flags.put("faq_availability", Boolean.TRUE);
                FaqResolutionActivity.Companion.startScreen(activity);
                return;
            // Reached for index 3 and above and for negatives; for example, index 3 and index -1
            // both send the email.
            default:
                BugFeedbackStarter companion4 = FaqFeedbackBugActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The event goes out before the sender check, so it is logged even when the sender
                // is unassigned and the tap then throws.
                new ObjectHolder("send_email_to_support", MapsKt.mapOf(new Pair("source", "feedback_popup"), new Pair("context", "faq_availability")), DestinationNames.DEFAULT, 8).sendAnalyticsEvent();
                FeedbackSender feedbackSender = activity.feedbackSender;
                if (feedbackSender != null) {
                    // The text uses a typographic apostrophe (U+2019) rather than a straight
                    // quote.
                    feedbackSender.send(activity, "Something isn\u2019t available", "");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                throw null;
        }
    }
}
