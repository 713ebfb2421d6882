package onboarding;

import com.seltatia.onboarding.dynamic_paywall.PayWallConfig;

import paywall.PaywallDependency;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class PaywallModule {
    public final Lazy paywallConfig;
    public final Lazy paywallDependency;
    public final Lazy paywallSettings;

    /**
     * Nothing is built here. Each value is created on its first getValue. The config comes from
     * the onboarding module; settings and dependency come from this module.
     */
    public PaywallModule(OnboardingModule onboardingModule) {
        this.paywallConfig = LazyKt.lazy(new PayWallProvider(onboardingModule, 0));
        this.paywallSettings = LazyKt.lazy(new PaywallModuleInitializer(this, 0));
        this.paywallDependency = LazyKt.lazy(new PaywallModuleInitializer(this, 1));
    }

    /**
     * The cast throws ClassCastException if the lazy value is not a PayWallConfig.
     */
    public static final PayWallConfig getPaywallConfig(PaywallModule paywallModule) {
        return (PayWallConfig) paywallModule.paywallConfig.getValue();
    }

    public final PaywallDependency getPaywallDependency() {
        return (PaywallDependency) this.paywallDependency.getValue();
    }
}
