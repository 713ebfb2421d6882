/*
 * Handles taps on the FAQ list for one FaqActivity; a single listener class serves every entry,
 * and the kind value picks the branch. Most branches first mark a topic group as opened in the
 * activity's FaqAnalyticsTracker, so a later flush reports it, and then open the matching detail
 * screen. Kind 6 instead sends a support-email analytics event and starts a feedback message
 * through the activity's FeedbackSender. Several kinds share one group key, so the tracker records
 * groups, not single screens.
 */
package app.faq.ui;

import android.view.View;

import com.seltatia.faq.FaqAccountActivity;
import com.seltatia.faq.FaqActivity;
import com.seltatia.faq.FaqBackgroundActivity;
import com.seltatia.faq.FaqCancellationActivity;
import com.seltatia.faq.FaqEdgesActivity;
import com.seltatia.faq.FaqFramesActivity;
import com.seltatia.faq.FaqHDActivity;
import com.seltatia.faq.FaqHowToStartActivity;
import com.seltatia.faq.FaqInactiveActivity;
import com.seltatia.faq.FaqPortraitActivity;
import com.seltatia.faq.FaqRefundActivity;
import com.seltatia.faq.FaqResolutionActivity;
import com.seltatia.faq.FaqSaveActivity;
import com.seltatia.faq.FaqStylesActivity;
import com.seltatia.faq.FaqTrialActivity;
import com.seltatia.faq.FaqWhySubscribeActivity;


import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.analytics.ObjectHolder;

import analytics.destinations.DestinationNames;

import com.seltatia.feedback.FeedbackSender;

import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    // Selects which FAQ entry the listener handles
    public final int kind;
    /**
     * Host activity. Each branch reads its tracker and feedback sender when the click happens, not
     * at construction, so those fields may be assigned after the listener is built.
     */
    public final FaqActivity faqActivity;

    public FaqClickListener(FaqActivity faqActivity, int kind) {
        // Nothing is checked here. A null activity is only caught inside onClick, by the null
        // check at the start of each branch.
        this.kind = kind;
        this.faqActivity = faqActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaqActivity faqActivity = this.faqActivity;
        // Groups by kind: 0 and 7 mark faq_get_to_know; 1, 14 and any other value mark
        // faq_availability; 2 to 5 mark faq_subscription; 8 to 12 mark faq_features; 13 marks
        // faq_profile; and 6 marks nothing.
        switch (this.kind) {
            case 0:
                FaqActivity.Companion companion = FaqActivity.Companion;
                // Throws if the listener was built with a null activity, before the tracker or any
                // screen is touched.
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker = faqActivity.faqAnalyticsTracker;
                // The tracker is a late-initialised property on the activity. If it is still null,
                // the branch throws an uninitialised-property exception and no screen opens, so
                // the listener must not fire before the activity assigns it. The throw null after
                // that call is never reached.
                if (faqAnalyticsTracker != null) {
                    // The flag is set before the screen opens. A repeated tap only overwrites true
                    // with true, and flush only checks whether any value is true, so extra taps
                    // change nothing in the event.
                    faqAnalyticsTracker.flags.put("faq_get_to_know", true);
                    FaqHowToStartActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 1:
                FaqActivity.Companion companion2 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker2 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker2 != null) {
                    faqAnalyticsTracker2.flags.put("faq_availability", true);
                    // Kind 1 shares faq_availability with kind 14 and the default branch, so the
                    // event cannot tell these three screens apart.
                    FaqResolutionActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 2:
                FaqActivity.Companion companion3 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker3 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker3 != null) {
                    // Kinds 2 through 5 all set faq_subscription. A tap on any one of these four
                    // screens makes that parameter true.
                    faqAnalyticsTracker3.flags.put("faq_subscription", true);
                    FaqWhySubscribeActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 3:
                FaqActivity.Companion companion4 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker4 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker4 != null) {
                    // This is the same key as kind 2. Opening both the trial and subscribe screens
                    // still yields a single true value.
                    faqAnalyticsTracker4.flags.put("faq_subscription", true);
                    FaqTrialActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 4:
                FaqActivity.Companion companion5 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker5 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker5 != null) {
                    faqAnalyticsTracker5.flags.put("faq_subscription", true);
                    FaqCancellationActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 5:
                FaqActivity.Companion companion6 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker6 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker6 != null) {
                    faqAnalyticsTracker6.flags.put("faq_subscription", true);
                    FaqRefundActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 6:
                FaqActivity.Companion companion7 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                // Unlike every other kind, this branch leaves the tracker untouched. It reports an
                // event right away, with fixed source and context parameters, before the feedback
                // message starts.
                new ObjectHolder("send_email_to_support", MapsKt.mapOf(new Pair("source", "faq_page"), new Pair("context", "suggestion")), DestinationNames.firebaseFacebookAppsFlyerAmplitudeList, 8).sendAnalyticsEvent();
                FeedbackSender feedbackSender = faqActivity.feedbackSender;
                // The same late-init rule applies as for the tracker. A null sender throws, but
                // only after the analytics event above has already gone out.
                if (feedbackSender != null) {
                    // The subject line here matches the one used by the account screen's link
                    // span.
                    feedbackSender.send(faqActivity, "I have a suggestion", "");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
            case 7:
                FaqActivity.Companion companion8 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker7 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker7 != null) {
                    // Kind 7 marks the same group as kind 0 but opens a different screen.
                    faqAnalyticsTracker7.flags.put("faq_get_to_know", true);
                    FaqStylesActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 8:
                FaqActivity.Companion companion9 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker8 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker8 != null) {
                    // Kinds 8 through 12 form the faq_features group. Five different screens feed
                    // one parameter.
                    faqAnalyticsTracker8.flags.put("faq_features", true);
                    FaqHDActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 9:
                FaqActivity.Companion companion10 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker9 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker9 != null) {
                    faqAnalyticsTracker9.flags.put("faq_features", true);
                    FaqPortraitActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 10:
                FaqActivity.Companion companion11 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker10 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker10 != null) {
                    faqAnalyticsTracker10.flags.put("faq_features", true);
                    FaqFramesActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 11:
                FaqActivity.Companion companion12 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker11 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker11 != null) {
                    faqAnalyticsTracker11.flags.put("faq_features", true);
                    FaqBackgroundActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 12:
                FaqActivity.Companion companion13 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker12 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker12 != null) {
                    faqAnalyticsTracker12.flags.put("faq_features", true);
                    FaqSaveActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 13:
                FaqActivity.Companion companion14 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker13 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker13 != null) {
                    // Only kind 13 sets faq_profile, so that parameter maps to exactly one screen.
                    faqAnalyticsTracker13.flags.put("faq_profile", true);
                    FaqAccountActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            case 14:
                FaqActivity.Companion companion15 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker14 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker14 != null) {
                    // Kind 14 is one of the three kinds that feed faq_availability.
                    faqAnalyticsTracker14.flags.put("faq_availability", true);
                    FaqInactiveActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
            // Catches kind 15 and also any unexpected value, including negatives. A wrong kind
            // therefore opens this screen and marks faq_availability instead of failing.
            default:
                FaqActivity.Companion companion16 = FaqActivity.Companion;
                Intrinsics.checkNotNullParameter(faqActivity, "this$0");
                FaqAnalyticsTracker faqAnalyticsTracker15 = faqActivity.faqAnalyticsTracker;
                if (faqAnalyticsTracker15 != null) {
                    faqAnalyticsTracker15.flags.put("faq_availability", true);
                    FaqEdgesActivity.Companion.open(faqActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqAnalyticsTracker");
                    throw null;
                }
        }
    }
}
