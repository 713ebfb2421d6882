/*
 * Click handler for two views of OnboardingFragment2, with id choosing the action: 0 starts
 * sign-in for a result, and any other id logs a purchase_close_tap event with an empty source,
 * then calls finishOnboarding. OnboardingTextCoroutine attaches id 0 to the login view and id 1 to
 * the close view.
 */
package app.onboarding2;

import android.view.View;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import app.signin.ActionFactory;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.seltatia.auth.SignInActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int id;
    public final OnboardingFragment2 owner;

    public OnboardingClickListener(final OnboardingFragment2 owner, final int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final int id = this.id;
        final OnboardingFragment2 owner = this.owner;
        switch (id) {
            default: {
                final int defaultIndex = OnboardingFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                new ObjectHolder("purchase_close_tap", MapsKt.mapOf(TuplesKt.to("source", "")), DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
                owner.finishOnboarding();
                break;
            }
            case 0: {
                final int defaultIndex2 = OnboardingFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                final int resultNone = SignInActivity.RESULT_NONE;
                // The source is "paywall" and the request code is 200; PaywallClickListener makes
                // the same call with 453 instead.
                ActionFactory.startSignInForResult(owner, "paywall", 200);
                break;
            }
        }
    }
}
