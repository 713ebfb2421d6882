/*
 * Fills four fields of an AppleSignInActivity from providers. The constructor only stores the four
 * providers. Each injectMembers call asks every provider for a value and passes it to the matching
 * static setter, which assigns one field directly on the activity. The static setters can also be
 * called on their own without a provider.
 */
package com.seltatia.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that write straight into the activity's fields. They must run before those fields
 * are used, since nothing here rejects null.
 */
public final class AppleSignInMembersInjector implements MembersInjector<AppleSignInActivity> {
    private final Provider<QI0Qo.DQDOD.OollO.lOoIo> moshiProvider;
    private final Provider<com.seltatia.component.billing.ResourceProvider> resourceProviderProvider;
    private final Provider<AuthSession2> authSessionProvider;
    private final Provider<device.DeviceInformationProvider> deviceInformationProviderProvider;

    /**
     * No provider's get is called here, so no value is obtained until injectMembers runs.
     */
    public AppleSignInMembersInjector(Provider<QI0Qo.DQDOD.OollO.lOoIo> moshiProvider, Provider<com.seltatia.component.billing.ResourceProvider> resourceProviderProvider, Provider<AuthSession2> authSessionProvider, Provider<device.DeviceInformationProvider> deviceInformationProviderProvider) {
        this.moshiProvider = moshiProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.authSessionProvider = authSessionProvider;
        this.deviceInformationProviderProvider = deviceInformationProviderProvider;
    }

    @Override
    public void injectMembers(AppleSignInActivity instance) {
        // Each provider is asked again on every call, so injecting a second activity fetches
        // values anew. The four fields are set in this order, one at a time.
        injectMoshi(instance, moshiProvider.get());
        injectResourceProvider(instance, resourceProviderProvider.get());
        injectAuthSession(instance, authSessionProvider.get());
        injectDeviceInformationProvider(instance, deviceInformationProviderProvider.get());
    }

    /**
     * Overwrites any value already in the field.
     */
    public static void injectMoshi(AppleSignInActivity appleSignInActivity, QI0Qo.DQDOD.OollO.lOoIo o) {
        appleSignInActivity.moshi = o;
    }

    public static void injectResourceProvider(AppleSignInActivity appleSignInActivity, com.seltatia.component.billing.ResourceProvider resourceProvider) {
        appleSignInActivity.resourceProvider = resourceProvider;
    }

    public static void injectAuthSession(AppleSignInActivity appleSignInActivity, AuthSession2 authSession) {
        appleSignInActivity.authSession = authSession;
    }

    public static void injectDeviceInformationProvider(AppleSignInActivity appleSignInActivity, device.DeviceInformationProvider deviceInformationProvider) {
        appleSignInActivity.deviceInformationProvider = deviceInformationProvider;
    }
}
