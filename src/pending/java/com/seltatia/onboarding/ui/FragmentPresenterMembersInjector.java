package com.seltatia.onboarding.ui;

import com.seltatia.auth.AuthSession;
import com.seltatia.auth.UserProfile;
import com.seltatia.settings.Settings;

import dagger.MembersInjector;

/**
 * Each setter only assigns the field, so calling one again replaces the earlier value. The fields
 * must be reachable from this package.
 */
public final class FragmentPresenterMembersInjector implements MembersInjector<FragmentPresenter> {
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
