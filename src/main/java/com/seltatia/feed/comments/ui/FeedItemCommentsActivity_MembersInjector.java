/*
 * Copies the comments screen's dependencies into its package-private fields in one static call,
 * which must run before the screen reads those fields. Each argument is assigned as is, and the
 * comments repository fills two fields.
 */
package com.seltatia.feed.comments.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.data.FeedItemStore;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.items.ActionViewModelFactory;

/**
 * Fills the comments screen's injected fields (package-private) for FeedComponent.
 */
public final class FeedItemCommentsActivity_MembersInjector {
    /**
     * Private, so this holder of static code is never instantiated.
     */
    private FeedItemCommentsActivity_MembersInjector() {
    }

    public static void injectMembers(FeedItemCommentsActivity activity, ImageLoader imageLoader, LoginManager loginManager,
                                     ProfileNavigator profileNavigator, ActionViewModelFactory actionViewModelFactory,
                                     CommentsRepository commentsRepository, FeedItemStore feedItemStore,
                                     MyProfileService profileService, CommentViewModelFactory commentViewModelFactory) {
        activity.imageLoader = imageLoader;
        activity.loginState = loginManager;
        activity.profileNavigator = profileNavigator;
        activity.loadMoreItemFactory = actionViewModelFactory;
        activity.commentsRepository = commentsRepository;
        // The same repository instance serves both the loaded-comments and pending-comments
        // fields.
        activity.pendingCommentsRepository = commentsRepository;
        activity.feedItemStore = feedItemStore;
        // The profile service is stored under the field named sessionManager.
        activity.sessionManager = profileService;
        activity.commentViewModelFactory = commentViewModelFactory;
    }
}
