package com.seltatia.auth;

import dagger.MembersInjector;

/**
 * Static setters that write straight into the activity's fields. They must run before those fields
 * are used, since nothing here rejects null.
 */
public final class AppleSignInMembersInjector implements MembersInjector<AppleSignInActivity> {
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
