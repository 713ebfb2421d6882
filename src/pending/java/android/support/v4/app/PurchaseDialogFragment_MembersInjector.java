/*
 * Dagger members injector for PurchaseDialogFragment. It holds one provider per @Inject field, and
 * injectMembers takes a value from each provider and writes it straight into the fragment's
 * package-private fields through the static inject methods. It sits in the fragment's package so
 * those direct field writes compile.
 */
package android.support.v4.app;

import com.seltatia.config.ConfigService;
import com.seltatia.subscription.service.BillingService;
import com.seltatia.subscription.service.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseDialogFragment_MembersInjector implements MembersInjector<PurchaseDialogFragment> {
    private final Provider<BillingService> billingServiceProvider;
    private final Provider<ConfigService> configServiceProvider;
    private final Provider<SubscriptionService> subscriptionServiceProvider;

    /**
     * Parameters come in subscription, billing, config order, as in create, which differs from the
     * field declaration order. Callers must follow the parameter order.
     */
    public PurchaseDialogFragment_MembersInjector(
            Provider<SubscriptionService> subscriptionServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<ConfigService> configServiceProvider
    ) {
        this.subscriptionServiceProvider = subscriptionServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.configServiceProvider = configServiceProvider;
    }

    public static MembersInjector<PurchaseDialogFragment> create(
            Provider<SubscriptionService> subscriptionServiceProvider,
            Provider<BillingService> billingServiceProvider,
            Provider<ConfigService> configServiceProvider
    ) {
        return new PurchaseDialogFragment_MembersInjector(
                subscriptionServiceProvider,
                billingServiceProvider,
                configServiceProvider
        );
    }

    @Override
    public void injectMembers(PurchaseDialogFragment instance) {
        // Each injectMembers call calls get() once on every provider, in subscription, billing,
        // config order. Whether that gives a shared or a new instance depends on the provider's
        // binding.
        injectSubscriptionService(instance, subscriptionServiceProvider.get());
        injectBillingService(instance, billingServiceProvider.get());
        injectConfigService(instance, configServiceProvider.get());
    }

    public static void injectSubscriptionService(
            PurchaseDialogFragment instance,
            SubscriptionService subscriptionService
    ) {
        // The static inject methods can be called on their own to set one field without any
        // provider.
        instance.subscriptionService = subscriptionService;
    }

    public static void injectBillingService(PurchaseDialogFragment instance, BillingService billingService) {
        instance.billingService = billingService;
    }

    public static void injectConfigService(PurchaseDialogFragment instance, ConfigService configService) {
        instance.configService = configService;
    }
}
