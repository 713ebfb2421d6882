/*
 * Click handler for two views of OnboardingFragment, with id choosing the action: 0 starts sign-in
 * for a result with source "paywall" and request code 453, and any other id logs a
 * purchase_close_tap event with an empty source, then closes the fragment through
 * dismissWithCallback. It mirrors OnboardingClickListener, which uses request code 200 and
 * finishOnboarding instead.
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

public final class PaywallClickListener implements View.OnClickListener {
    public final int id;
    public final OnboardingFragment owner;

    public PaywallClickListener(final OnboardingFragment owner, final int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final int id = this.id;
        final OnboardingFragment owner = this.owner;
        switch (id) {
            default: {
                final int defaultIndex = OnboardingFragment.DEFAULT_INDEX;
                // checkNotNullParameter throws NullPointerException if owner is null, before any
                // event is sent.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                new ObjectHolder("purchase_close_tap", MapsKt.mapOf(TuplesKt.to("source", "")), DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
                owner.dismissWithCallback();
                break;
            }
            case 0: {
                final int defaultIndex2 = OnboardingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                final int resultNone = SignInActivity.RESULT_NONE;
                ActionFactory.startSignInForResult(owner, "paywall", 453);
                break;
            }
        }
    }
}
