/*
 * Assigns a FragmentPresenter's settings, user profile and auth session fields from three
 * providers, calling get() on each provider once per injectMembers call.
 */
package com.seltatia.onboarding.ui;

import com.seltatia.auth.AuthSession;
import com.seltatia.auth.UserProfile;
import com.seltatia.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each setter only assigns the field, so calling one again replaces the earlier value. The fields
 * must be reachable from this package.
 */
public final class FragmentPresenterMembersInjector implements MembersInjector<FragmentPresenter> {
    /**
     * Providers are kept instead of values, so every injectMembers call asks them again rather
     * than reusing what an earlier call got.
     */
    private final Provider<Settings> settingsProvider;
    private final Provider<UserProfile> userProfileProvider;
    private final Provider<AuthSession> sessionProvider;

    public FragmentPresenterMembersInjector(Provider<Settings> settingsProvider, Provider<UserProfile> userProfileProvider, Provider<AuthSession> sessionProvider) {
        this.settingsProvider = settingsProvider;
        this.userProfileProvider = userProfileProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(FragmentPresenter instance) {
        // Providers are read in the order settings, profile, session; if a get() throws, the
        // fields after it keep their earlier values on that presenter.
        injectSettings(instance, settingsProvider.get());
        injectUserProfile(instance, userProfileProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    public static void injectSettings(FragmentPresenter fragmentPresenter, Settings settings) {
        fragmentPresenter.settings = settings;
    }

    public static void injectUserProfile(FragmentPresenter fragmentPresenter, UserProfile userProfile) {
        fragmentPresenter.userProfile = userProfile;
    }

    public static void injectSession(FragmentPresenter fragmentPresenter, AuthSession authSession) {
        fragmentPresenter.authSession = authSession;
    }
}
