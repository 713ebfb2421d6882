/*
 * Copies seven services into the likes screen's fields under other names, so callers must keep the
 * parameter order. The login manager becomes session, the profile service profileRepository, the
 * follow actions followRepository, the navigator profileRouter, and the users use case
 * userRepository.
 */
package com.seltatia.feed.likes.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.likes.domain.LikesSource;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Fills the likes screen's injected fields (package-private) for FeedComponent.
 */
public final class PostLikesActivity_MembersInjector {
    private PostLikesActivity_MembersInjector() {
    }

    /**
     * Nothing is created or checked here, so a null argument simply becomes a null field.
     */
    public static void injectMembers(PostLikesActivity activity, LoginManager loginManager, MyProfileService profileService,
                                     FollowActions followActions, ProfileNavigator profileNavigator, ImageLoader imageLoader,
                                     LikesSource likesSource, FeedUsersUseCase usersUseCase) {
        activity.session = loginManager;
        activity.profileRepository = profileService;
        activity.followRepository = followActions;
        activity.profileRouter = profileNavigator;
        activity.imageLoader = imageLoader;
        activity.likesSource = likesSource;
        activity.userRepository = usersUseCase;
    }
}
