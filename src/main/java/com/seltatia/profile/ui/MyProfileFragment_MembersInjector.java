/*
 * Assigns seven ready-made dependencies to the profile fragment's fields in one call.
 * ProfileComponent.inject builds them and passes them in parameter order.
 */
package com.seltatia.profile.ui;

import com.jakewharton.rxrelay2.Relay;
import com.renrevo.images.ImageLoader;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.feed.sharing.LinkSharer;
import com.seltatia.login.auth.LoginState;
import com.seltatia.login.auth.SessionManager;
import com.seltatia.profile.data.ProfileRepository;
import com.seltatia.profile.domain.MyProfileService;

/**
 * Fills the injected fields of the profile tab.
 */
public final class MyProfileFragment_MembersInjector {
    private MyProfileFragment_MembersInjector() {
    }

    /**
     * Stores each argument as given, null included, so the fragment sees exactly what
     * ProfileComponent built. newPostSubject receives the feed's relay of new posts.
     */
    public static void injectMembers(MyProfileFragment instance, MyProfileService profileManager, SessionManager sessionManager,
            Relay<NewPost> newPostSubject, LinkSharer linkSharer, ImageLoader imageLoader, LoginState loginState,
            ProfileRepository profileRepository) {
        instance.profileManager = profileManager;
        instance.sessionManager = sessionManager;
        instance.newPostSubject = newPostSubject;
        instance.linkSharer = linkSharer;
        instance.imageLoader = imageLoader;
        instance.loginState = loginState;
        instance.profileRepository = profileRepository;
    }
}
