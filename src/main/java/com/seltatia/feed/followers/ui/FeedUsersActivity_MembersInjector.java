/*
 * Static helpers copy ready-made dependencies into the fields of three activity types. Each
 * overload assigns its arguments one to one and creates nothing. The FeedUsersActivity and
 * FollowingActivity overloads set the same six fields in the same way, while the FollowersActivity
 * overload sets only the profile service and the use case.
 */
package com.seltatia.feed.followers.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Fills the injected fields of the user list screens (followers, following).
 */
public final class FeedUsersActivity_MembersInjector {
  private FeedUsersActivity_MembersInjector() {
  }

  /**
   * Must run before the activity uses these fields. The image loader goes into the field named
   * userRepository.
   */
  public static void injectMembers(FeedUsersActivity instance, LoginManager loginManager, ImageLoader imageLoader,
      FeedUsersUseCase feedUsersUseCase, MyProfileService profileStore, FollowActions followActions,
      ProfileNavigator profileNavigator) {
    instance.loginManager = loginManager;
    instance.userRepository = imageLoader;
    instance.feedUsersUseCase = feedUsersUseCase;
    instance.profileStore = profileStore;
    instance.followActions = followActions;
    instance.profileNavigator = profileNavigator;
  }

  /**
   * Every other field of FollowersActivity keeps whatever value it had.
   */
  public static void injectMembers(FollowersActivity instance, MyProfileService profileStore, FeedUsersUseCase feedUsersUseCase) {
    instance.profileStore = profileStore;
    instance.feedUsersUseCase = feedUsersUseCase;
  }

  public static void injectMembers(FollowingActivity instance, LoginManager loginManager, ImageLoader imageLoader,
      FeedUsersUseCase feedUsersUseCase, MyProfileService profileStore, FollowActions followActions,
      ProfileNavigator profileNavigator) {
    instance.loginManager = loginManager;
    instance.userRepository = imageLoader;
    instance.feedUsersUseCase = feedUsersUseCase;
    instance.profileStore = profileStore;
    instance.followActions = followActions;
    instance.profileNavigator = profileNavigator;
  }
}
