/*
 * Fills four fields of a NewOnboardingActivity: settings repository, auth manager, subscription
 * error handler and subscription manager. The values come from providers given at construction.
 * injectMembers calls get() once on each provider and passes each result to the matching static
 * setter. Each setter can also be called on its own with a value already in hand.
 */
package com.seltatia.onboarding.newer;

import com.seltatia.auth.AuthManager;
import com.seltatia.core.settings.SettingsRepository;
import com.seltatia.subscription.SubscriptionManager;
import com.seltatia.subscription.error.SubscriptionErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method sets exactly one activity field, with no checks. The four fields are separate, so
 * the calls can run in any order. Every field must stay reachable from this package.
 */
public final class NewOnboardingActivity_MembersInjector implements MembersInjector<NewOnboardingActivity> {
    /**
     * There is one provider per field. All four are held for the life of this injector and read
     * only inside injectMembers.
     */
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<SubscriptionErrorHandler> subscriptionErrorHandlerProvider;
    private final Provider<SubscriptionManager> subscriptionManagerProvider;

    /**
     * The providers are stored without a null check. A null provider fails only when injectMembers
     * calls get() on it.
     */
    public NewOnboardingActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<SubscriptionErrorHandler> subscriptionErrorHandlerProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.authManagerProvider = authManagerProvider;
        this.subscriptionErrorHandlerProvider = subscriptionErrorHandlerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
    }

    @Override
    public void injectMembers(NewOnboardingActivity instance) {
        // Each provider is asked again for every activity injected. If a get() throws, the fields
        // set before it stay set and the later fields stay unset.
        injectSettingsRepository(instance, settingsRepositoryProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectSubscriptionErrorHandler(instance, subscriptionErrorHandlerProvider.get());
        injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    }

    /**
     * Overwrites any value already in the field, so if it is called twice the last value stays.
     */
    public static void injectSettingsRepository(NewOnboardingActivity newOnboardingActivity, SettingsRepository settingsRepository) {
        newOnboardingActivity.settingsRepository = settingsRepository;
    }

    public static void injectAuthManager(NewOnboardingActivity newOnboardingActivity, AuthManager authManager) {
        newOnboardingActivity.authManager = authManager;
    }

    public static void injectSubscriptionErrorHandler(NewOnboardingActivity newOnboardingActivity, SubscriptionErrorHandler subscriptionErrorHandler) {
        newOnboardingActivity.subscriptionErrorHandler = subscriptionErrorHandler;
    }

    public static void injectSubscriptionManager(NewOnboardingActivity newOnboardingActivity, SubscriptionManager subscriptionManager) {
        newOnboardingActivity.subscriptionManager = subscriptionManager;
    }
}
