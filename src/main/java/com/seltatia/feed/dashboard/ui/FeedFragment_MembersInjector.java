/*
 * Copies the feed dashboard's dependencies into the fragment's package-private fields through
 * static calls. injectMembers assigns fourteen dependencies, and injectSuggestedUsersRepository
 * sets the suggested-users service separately. Both must run before the fragment reads those
 * fields.
 */
package com.seltatia.feed.dashboard.ui;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.renrevo.images.ImageLoader;
import com.seltatia.feed.FeedRefreshNotifier;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.detail.ui.PostItemFactory;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.likes.data.LikeStore;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.feed.newpost.upload.NewPostManager;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.login.session.LoginManager;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.items.ActionViewModelFactory;

/**
 * Fills the feed dashboard's injected fields (package-private) for FeedComponent.
 */
public final class FeedFragment_MembersInjector {
    /**
     * Private, so this holder of static methods is never instantiated.
     */
    private FeedFragment_MembersInjector() {
    }

    public static void injectMembers(FeedFragment fragment, ImageLoader imageLoader, FeedRepository feedRepository,
                                     LoginManager loginManager, FeedRefreshNotifier refreshNotifier, FeedUsersUseCase usersUseCase,
                                     FollowActions followActions, PreferenceStore preferences, MyProfileService profileService,
                                     ProfileNavigator profileNavigator, PostItemFactory postItemFactory,
                                     ActionViewModelFactory actionViewModelFactory, BehaviorRelay<NewPost> newPosts,
                                     NewPostManager newPostManager, LikeStore likeStore) {
        // Several field names differ from their argument types; stylesRepository, for example,
        // receives the image loader. This assignment list is the only mapping between them.
        fragment.stylesRepository = imageLoader;
        fragment.feedRepository = feedRepository;
        fragment.loginState = loginManager;
        fragment.feedRefreshSource = refreshNotifier;
        // The users use case goes into followersRefresher, and the follow actions go into
        // followersStore.
        fragment.followersRefresher = usersUseCase;
        fragment.followersStore = followActions;
        fragment.preferences = preferences;
        fragment.profileHolder = profileService;
        fragment.profileRouter = profileNavigator;
        fragment.postDetailFactory = postItemFactory;
        fragment.seeMoreItemFactory = actionViewModelFactory;
        // The relay instance itself is stored, so the fragment sees the values emitted on it, and
        // as a behavior relay it replays the latest one to each new subscriber.
        fragment.newPostSource = newPosts;
        fragment.newPostState = newPostManager;
        fragment.likeStore = likeStore;
    }

    /**
     * Kept apart from injectMembers, so the suggested-users field stays unset until this is called
     * too.
     */
    public static void injectSuggestedUsersRepository(FeedFragment fragment, SuggestedFriendsService suggestedFriendsService) {
        fragment.suggestedUsersRepository = suggestedFriendsService;
    }
}
