/*
 * Wires the onboarding dependencies. Each of the four lazy members is built from a PayWallProvider
 * bound to this module with its own selector value, so each object is created only on first
 * access. getPaywall and getFeatures read two of these and cast the result.
 */
package onboarding;

import prefs.PreferenceCache;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.subscription.SubscriptionManager;

public final class OnboardingModule {
    public final Lazy experimentState;
    public final Lazy features;
    public final Lazy onboardingState;
    public final Lazy paywall;
    public final RemoteConfigHelper remoteConfig;

    public OnboardingModule(PreferenceCache preferenceCache, RemoteConfigHelper remoteConfigHelper, SubscriptionManager subscriptionManager) {
        // The preference cache and the subscription manager are only null-checked; no field keeps
        // them.
        Intrinsics.checkNotNullParameter(preferenceCache, "preferenceCache");
        Intrinsics.checkNotNullParameter(remoteConfigHelper, "remoteConfig");
        Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionService");
        this.remoteConfig = remoteConfigHelper;
        // Passing this here works because lazy defers each provider until getValue, and by then
        // remoteConfig is already set.
        this.features = LazyKt.lazy(new PayWallProvider(this, 4));
        this.onboardingState = LazyKt.lazy(new PayWallProvider(this, 3));
        this.paywall = LazyKt.lazy(new PayWallProvider(this, 2));
        this.experimentState = LazyKt.lazy(new PayWallProvider(this, 1));
    }

    public final PaywallModule getPaywall() {
        return (PaywallModule) this.paywall.getValue();
    }

    public final OnboardingFeatures getFeatures() {
        return (OnboardingFeatures) this.features.getValue();
    }
}
