/*
 * Copies the profile service, login manager, image loader, post sender and share publisher into
 * the new post screen's fields, under that screen's own names (profileManager, userSession and so
 * on). It creates nothing and must run before the screen uses these fields.
 */
package com.seltatia.feed.newpost.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.newpost.domain.PostSender;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.styles.sharing.SharePublisher;

/**
 * Fills the new post screen's injected fields (package-private) for NewPostComponent.
 */
public final class FeedNewPostActivity_MembersInjector {
    private FeedNewPostActivity_MembersInjector() {
    }

    public static void injectMembers(FeedNewPostActivity activity, MyProfileService profileService, LoginManager loginManager,
                                     ImageLoader imageLoader, PostSender postSender, SharePublisher publisher) {
        activity.profileManager = profileService;
        activity.userSession = loginManager;
        activity.imageLoader = imageLoader;
        activity.postSender = postSender;
        activity.publisher = publisher;
    }
}
