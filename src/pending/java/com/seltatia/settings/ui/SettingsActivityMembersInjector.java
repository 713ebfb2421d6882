/*
 * Fills the dependency fields of a SettingsActivity from eleven Providers. The constructor keeps
 * one Provider per dependency, and injectMembers asks each Provider for a value and passes it to
 * the matching static setter, which writes it into the activity. Each setter can also be called on
 * its own to set one field from a value that is already built, with no Provider involved.
 */
package com.seltatia.settings.ui;

import com.facebook.Do0lo;
import com.seltatia.auth.AuthSession2;
import com.seltatia.auth.BaseViewModel;
import com.seltatia.component.ScreenConfig;
import com.seltatia.component.billing.BillingRepository;
import com.seltatia.component.billing.ResourceProvider;
import com.seltatia.config.RemoteConfigFetcher;
import com.seltatia.config.Serializer;
import device.DeviceInformationProvider;
import com.seltatia.feedback.FeedbackSender;
import com.seltatia.injection.SavePhotoGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each static method assigns one SettingsActivity field with no null check, so a null argument is
 * stored as is. The fields must stay non-private for these assignments to compile.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
    /**
     * Every Provider is set once in the constructor and never replaced, and get is called on it
     * only inside injectMembers, so each injection may receive a new object or a shared one,
     * depending on what that Provider returns.
     */
    private final Provider<Do0lo> facebookHelperProvider;
    private final Provider<ScreenConfig> ioHelperProvider;
    private final Provider<ResourceProvider> eventBusProvider;
    private final Provider<BillingRepository> localeProvider;
    private final Provider<Serializer> dialogHelperProvider;
    private final Provider<RemoteConfigFetcher> remoteConfigFetcherProvider;
    private final Provider<SavePhotoGateway> savePhotoGatewayProvider;
    private final Provider<BaseViewModel> authHelperProvider;
    private final Provider<AuthSession2> authManagerProvider;
    private final Provider<FeedbackSender> feedbackSenderProvider;
    private final Provider<DeviceInformationProvider> deviceInformationProviderProvider;

    /**
     * Each parameter has a distinct type, so passing them in the wrong order fails to compile
     * instead of swapping dependencies. A null Provider is stored as it is and fails with
     * NullPointerException only when injectMembers calls get on it.
     */
    public SettingsActivityMembersInjector(Provider<Do0lo> facebookHelperProvider, Provider<ScreenConfig> ioHelperProvider, Provider<ResourceProvider> eventBusProvider, Provider<BillingRepository> localeProvider, Provider<Serializer> dialogHelperProvider, Provider<RemoteConfigFetcher> remoteConfigFetcherProvider, Provider<SavePhotoGateway> savePhotoGatewayProvider, Provider<BaseViewModel> authHelperProvider, Provider<AuthSession2> authManagerProvider, Provider<FeedbackSender> feedbackSenderProvider, Provider<DeviceInformationProvider> deviceInformationProviderProvider) {
        this.facebookHelperProvider = facebookHelperProvider;
        this.ioHelperProvider = ioHelperProvider;
        this.eventBusProvider = eventBusProvider;
        this.localeProvider = localeProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.remoteConfigFetcherProvider = remoteConfigFetcherProvider;
        this.savePhotoGatewayProvider = savePhotoGatewayProvider;
        this.authHelperProvider = authHelperProvider;
        this.authManagerProvider = authManagerProvider;
        this.feedbackSenderProvider = feedbackSenderProvider;
        this.deviceInformationProviderProvider = deviceInformationProviderProvider;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Values are fetched and assigned one at a time in this order. If any get throws, the
        // fields assigned on earlier lines keep their new values and the later fields are left as
        // they were.
        injectFacebookHelper(instance, facebookHelperProvider.get());
        injectIoHelper(instance, ioHelperProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectLocale(instance, localeProvider.get());
        injectDialogHelper(instance, dialogHelperProvider.get());
        injectRemoteConfigFetcher(instance, remoteConfigFetcherProvider.get());
        injectSavePhotoGateway(instance, savePhotoGatewayProvider.get());
        injectAuthHelper(instance, authHelperProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectFeedbackSender(instance, feedbackSenderProvider.get());
        injectDeviceInformationProvider(instance, deviceInformationProviderProvider.get());
    }


    /**
     * Calling a setter again on the same activity overwrites the earlier value, so running
     * injectMembers twice replaces all eleven fields.
     */
    public static void injectFacebookHelper(SettingsActivity instance, Do0lo facebookHelper) {
        instance.facebookHelper = facebookHelper;
    }

    public static void injectIoHelper(SettingsActivity instance, ScreenConfig ioHelper) {
        instance.ioHelper = ioHelper;
    }

    /**
     * Field names do not follow the types: eventBus takes a ResourceProvider, locale a
     * BillingRepository, dialogHelper a Serializer. The parameter type decides what is passed.
     */
    public static void injectEventBus(SettingsActivity instance, ResourceProvider eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectLocale(SettingsActivity instance, BillingRepository locale) {
        instance.locale = locale;
    }

    public static void injectDialogHelper(SettingsActivity instance, Serializer dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectRemoteConfigFetcher(SettingsActivity instance, RemoteConfigFetcher remoteConfigFetcher) {
        instance.remoteConfigFetcher = remoteConfigFetcher;
    }

    public static void injectSavePhotoGateway(SettingsActivity instance, SavePhotoGateway savePhotoGateway) {
        instance.savePhotoGateway = savePhotoGateway;
    }

    /**
     * As with eventBus, the names here do not match the types: authHelper takes a BaseViewModel
     * and authManager an AuthSession2, and ioHelper above takes a ScreenConfig.
     */
    public static void injectAuthHelper(SettingsActivity instance, BaseViewModel authHelper) {
        instance.authHelper = authHelper;
    }

    public static void injectAuthManager(SettingsActivity instance, AuthSession2 authManager) {
        instance.authManager = authManager;
    }

    public static void injectFeedbackSender(SettingsActivity instance, FeedbackSender feedbackSender) {
        instance.feedbackSender = feedbackSender;
    }

    /**
     * This DeviceInformationProvider comes from the package device, not from a com.seltatia
     * package, so the activity field must be declared with that exact type for this assignment to
     * compile.
     */
    public static void injectDeviceInformationProvider(SettingsActivity instance, DeviceInformationProvider deviceInformationProvider) {
        instance.deviceInformationProvider = deviceInformationProvider;
    }
}
