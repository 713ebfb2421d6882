/*
 * Copies already-built dependencies into the suggested friends activity's fields; one static call
 * sets seven fields, and this class keeps nothing itself.
 */
package com.seltatia.feed.suggested.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Fills the injected fields of the suggested friends screen.
 */
public final class SuggestedFriendsActivity_MembersInjector {
    /**
     * Private, since the class only offers the static injectMembers.
     */
    private SuggestedFriendsActivity_MembersInjector() {
    }

    /**
     * Each parameter goes into the activity field of the same name, so this call must come before
     * the activity reads any of them; a null argument is stored as null.
     */
    public static void injectMembers(SuggestedFriendsActivity instance, LoginManager loginManager, FeedUsersUseCase followersRepository,
            MyProfileService profileRepository, SuggestedFriendsService suggestedRepository, FollowActions followActions,
            ImageLoader eventTracker, ProfileNavigator profileRouter) {
        instance.loginManager = loginManager;
        instance.followersRepository = followersRepository;
        instance.profileRepository = profileRepository;
        instance.suggestedRepository = suggestedRepository;
        instance.followActions = followActions;
        instance.eventTracker = eventTracker;
        instance.profileRouter = profileRouter;
    }
}
