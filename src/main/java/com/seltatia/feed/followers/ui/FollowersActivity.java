/*
 * Followers screen: a FeedUsersActivity whose source lists the followers of the user ID passed in
 * the intent, titled and tagged as the followers list. start() is the entry point that stores that
 * ID under the key later read back by getFollowedUserId.
 */
package com.seltatia.feed.followers.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.infrastructure.pagination.UsersSource;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;

import java.util.List;

import javax.inject.Inject;

public class FollowersActivity extends FeedUsersActivity {

  /**
   * These hide the parent's fields of the same names; createUsersSource reads this class's
   * feedUsersUseCase, which only the injection in this class's onCreate sets.
   */
  @Inject MyProfileService profileStore;
  @Inject FeedUsersUseCase feedUsersUseCase;

  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowersActivity.class);
    // The key must match the one read in getFollowedUserId.
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injected before super.onCreate, which already needs the users source.
    FeedComponent.builder()
            .applicationGraph(PrismaApplication.ApplicationGraph.get(this))
            .build()
            .inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getScreenTitle() {
    return getResources().getString(R.string.followers);
  }

  @Override
  protected UsersSource<List<ProfileModel>> createUsersSource() {
    return feedUsersUseCase.followersOf(getFollowedUserId());
  }

  @Override
  protected FeedListHolder.FeedListType getUserListType() {
    return FeedListHolder.FeedListType.FOLLOWERS;
  }

  private String getFollowedUserId() {
    // Yields null if the activity was started without the extra, and that null goes straight to
    // followersOf.
    return getIntent().getStringExtra("USER_ID");
  }
}
