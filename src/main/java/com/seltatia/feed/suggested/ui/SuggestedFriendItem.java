/*
 * A feed user row for one suggested user, built the same way as FeedUserItem: each constructor
 * passes the user, image loader, users use case, follow actions, profile service, login manager,
 * activity, profile navigator and list type to that parent.
 */
package com.seltatia.feed.suggested.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.renrevo.images.ImageLoader;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.common.Action;
import com.seltatia.common.ActionListener;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.followers.ui.FeedUserItem;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Row of one suggested user: the user row with follow.
 */
public class SuggestedFriendItem extends FeedUserItem {

    /**
     * The two constructors differ only in the type of the last argument, ActionListener here and
     * Action below, so callers holding either kind can build the row.
     */
    public SuggestedFriendItem(ProfileModel user, LoginManager loginManager, FeedUsersUseCase usersUseCase, FollowActions followActions,
                               MyProfileService profileService, ImageLoader imageLoader, Activity activity, FragmentManager fragmentManager,
                               ProfileNavigator profileNavigator, FeedListHolder.FeedListType listType, boolean divider,
                               ActionListener refreshListener) {
        // The parent takes these values in its own order, with the image loader second, so the
        // arguments are reordered here.
        super(user, imageLoader, usersUseCase, followActions, profileService, loginManager, activity, profileNavigator, listType);
    }

    public SuggestedFriendItem(ProfileModel user, LoginManager loginManager, FeedUsersUseCase usersUseCase, FollowActions followActions,
                               MyProfileService profileService, ImageLoader imageLoader, Activity activity, FragmentManager fragmentManager,
                               ProfileNavigator profileNavigator, FeedListHolder.FeedListType listType, boolean divider,
                               Action refreshAction) {
        super(user, imageLoader, usersUseCase, followActions, profileService, loginManager, activity, profileNavigator, listType);
    }
}
