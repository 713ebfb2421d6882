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

/**
 * Each static method assigns one SettingsActivity field with no null check, so a null argument is
 * stored as is. The fields must stay non-private for these assignments to compile.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {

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

    public static void injectAuthHelper(SettingsActivity instance, BaseViewModel authHelper) {
        instance.authHelper = authHelper;
    }

    public static void injectAuthManager(SettingsActivity instance, AuthSession2 authManager) {
        instance.authManager = authManager;
    }

    public static void injectFeedbackSender(SettingsActivity instance, FeedbackSender feedbackSender) {
        instance.feedbackSender = feedbackSender;
    }

    public static void injectDeviceInformationProvider(SettingsActivity instance, DeviceInformationProvider deviceInformationProvider) {
        instance.deviceInformationProvider = deviceInformationProvider;
    }
}
