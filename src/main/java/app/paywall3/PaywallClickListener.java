/*
 * Handles the two paywall taps: kind 0 is the close button and any other kind starts sign-in.
 * Closing logs a purchase_close_tap analytics event with an empty source, runs the fragment's
 * onClose callback when one is set, and only then dismisses the fragment.
 */
package app.paywall3;

import android.view.View;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import app.signin.ActionFactory;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class PaywallClickListener implements View.OnClickListener {

    public final int kind;
    public final PaywallFragment owner;

    public PaywallClickListener(PaywallFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                new ObjectHolder("purchase_close_tap", MapsKt.mapOf(TuplesKt.to("source", "")),
                        DestinationNames.DEFAULT, 8).sendAnalyticsEvent();
                // onClose is optional, and dismiss runs whether or not it was set.
                Function0 onClose = owner.onClose;
                if (onClose != null) {
                    onClose.invoke();
                }
                owner.dismiss();
                break;
            default:
                ActionFactory.startSignInForResult(owner, "paywall", 453);

        }
    }
}
