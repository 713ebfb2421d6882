/*
 * Builds the purchase UI. showPurchaseDialog opens a PaywallFragment only while no paywall is
 * flagged as showing, and passes the source and an optional locked style as arguments.
 * createPaywallFragment reads a remote config value and picks one of three onboarding or
 * subscription fragments for it. It tags that fragment with the onboarding source and wires the
 * caller's two callbacks, returning it unshown.
 */
package app.purchase;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.domain.StyleSelection;
import app.galvavo.SubscriptionDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.onboarding2.OnboardingFragment;
import app.onboarding2.OnboardingFragment2;
import app.paywall3.PaywallFragment;
import onboarding.RemoteConfigHelper;

public final class PaywallFragmentFactory {
    public final RemoteConfigHelper remoteConfig;

    public PaywallFragmentFactory(RemoteConfigHelper remoteConfigHelper0) {
        Intrinsics.checkNotNullParameter(remoteConfigHelper0, "remoteConfigProvider");
        this.remoteConfig = remoteConfigHelper0;
    }

    /**
     * Does nothing while PaywallFragment.isPaywallShowing is true. The flag is set before the
     * fragment is built, so a repeat call made before the flag is cleared shows no second dialog.
     */
    public static void showPurchaseDialog(FragmentManager fragmentManager0, String s, Function2 onProcessed0, Function0 onClose0, StyleSelection style$Selection0) {
        Intrinsics.checkNotNullParameter(fragmentManager0, "fragmentManager");
        if(!PaywallFragment.isPaywallShowing) {
            PaywallFragment.isPaywallShowing = true;
            PaywallFragment paywallFragment0 = new PaywallFragment();
            paywallFragment0.onProcessed = onProcessed0;
            paywallFragment0.onClose = onClose0;
            Bundle bundle0 = new Bundle();
            bundle0.putString("ARGS_SOURCE", s);
            // The locked style is added only when one is given, so for a null selection the
            // fragment finds no ARGS_LOCKED_STYLE key.
            if(style$Selection0 != null) {
                bundle0.putParcelable("ARGS_LOCKED_STYLE", style$Selection0);
            }
            paywallFragment0.setArguments(bundle0);
            // Style 1 is DialogFragment.STYLE_NO_TITLE; the second argument is a theme resource
            // id.
            paywallFragment0.setStyle(1, 2131951981);
            paywallFragment0.show(fragmentManager0, "purchase");
        }
    }

    /**
     * The first callback goes to the continue or complete slot of the onboarding fragments but to
     * onCloseCallback of SubscriptionDialogFragment. The second goes to onCloseCallback or, for
     * SubscriptionDialogFragment, onDismissCallback.
     */
    public final DialogFragment createPaywallFragment(Function0 callbackWrapper0, Function0 callbackWrapper1) {
        // Dereferences the helper so a null field fails here, although the lookup itself is
        // static.
        this.remoteConfig.getClass();
        String s = RemoteConfigHelper.getConfigValue("onboarding_paywall_android");
        // This is a string switch by hash, where 49 is the hash of "1". Each hash branch still
        // checks equals, so a value that only shares a hash falls to the default. A null config
        // value throws here.
        int hashCode = s.hashCode();
        DialogFragment fragment0;
        OnboardingFragment2 onboardingFragment2;
        if(hashCode != -1117173356) {
            if(hashCode != -542128467) {
                if(hashCode == 49 && s.equals("1")) {
                    OnboardingFragment onboardingFragment = new OnboardingFragment();
                    fragment0 = onboardingFragment;
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("ARG_SOURCE", "onboarding");
                    fragment0.setArguments(bundle0);
                    onboardingFragment.onContinueCallback = callbackWrapper0;
                    onboardingFragment.onCloseCallback = callbackWrapper1;
                    return fragment0;
                }
            } else if(s.equals("1_updated")) {
                onboardingFragment2 = new OnboardingFragment2();
                fragment0 = onboardingFragment2;
                Bundle bundle0 = new Bundle();
                bundle0.putString("ARG_SOURCE", "onboarding");
                fragment0.setArguments(bundle0);
                onboardingFragment2.onCompleteCallback = callbackWrapper0;
                onboardingFragment2.onCloseCallback = callbackWrapper1;
                return fragment0;
            }
        } else if(s.equals("flo_year_month")) {
            SubscriptionDialogFragment subscriptionDialogFragment = new SubscriptionDialogFragment();
            fragment0 = subscriptionDialogFragment;
            Bundle bundle0 = new Bundle();
            bundle0.putString("ARG_SOURCE", "onboarding");
            fragment0.setArguments(bundle0);
            subscriptionDialogFragment.onCloseCallback = callbackWrapper0;
            subscriptionDialogFragment.onDismissCallback = callbackWrapper1;
            return fragment0;
        }
        // Default for any other value, including an empty one; it is set up the same way as
        // "1_updated".
        onboardingFragment2 = new OnboardingFragment2();
        fragment0 = onboardingFragment2;
        Bundle bundle0 = new Bundle();
        bundle0.putString("ARG_SOURCE", "onboarding");
        fragment0.setArguments(bundle0);
        onboardingFragment2.onCompleteCallback = callbackWrapper0;
        onboardingFragment2.onCloseCallback = callbackWrapper1;
        return fragment0;
    }
}
