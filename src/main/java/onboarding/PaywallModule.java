/*
 * Builds paywall objects lazily. The configuration comes from a PayWallProvider bound to the
 * onboarding module with selector 0. The settings and the dependency come from
 * PayWallProductProvider instances bound to this module. Each value is computed once, on first
 * read.
 */
package onboarding;

import com.seltatia.onboarding.dynamic_paywall.PayWallConfig;

import app.paywall2.PaywallProduct;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class PaywallModule {
    public final Lazy<PayWallConfig> paywallConfig;
    public final Lazy paywallDependency;
    public final Lazy paywallSettings;

    public PaywallModule(OnboardingModule onboardingModule) {
        this.paywallConfig = LazyKt.lazy(() -> (PayWallConfig) new PayWallProvider(onboardingModule, 0).invoke());
        this.paywallSettings = LazyKt.lazy(new PayWallProductProvider(this, 0));
        this.paywallDependency = LazyKt.lazy(new PayWallProductProvider(this, 1));
    }

    /**
     * Static counterpart of getTestConfig; both read the same lazy, so they return the same
     * instance.
     */
    public static final PayWallConfig getPaywallConfig(PaywallModule paywallModule) {
        return (PayWallConfig) paywallModule.paywallConfig.getValue();
    }

    public final PaywallProduct getPaywallDependency() {
        return (PaywallProduct) this.paywallDependency.getValue();
    }

    /** The dynamic-paywall test settings from remote config. */
    public final PayWallConfig getTestConfig() {
        return this.paywallConfig.getValue();
    }
}
