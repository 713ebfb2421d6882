/*
 * Shows the followers of the user whose id arrives in the USER_ID extra, supplying the title,
 * loader and analytics screen that FeedUsersActivity asks for.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.tracking.AnalyticsSource;
import com.seltatia.feed.ui.FeedComponent;
import com.seltatia.feed.ui.FeedUsersActivity;
import com.seltatia.profile.Profile;
import com.seltatia.profile.ProfileManager;

import java.util.List;

import javax.inject.Inject;

public class FollowersActivity extends FeedUsersActivity {

  @Inject FollowersRepository followersRepository;
  @Inject ProfileManager profileManager;

  /**
   * Stores the user id under USER_ID, the key that getUserId reads back.
   */
  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowersActivity.class);
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  private String getUserId() {
    return getIntent().getStringExtra("USER_ID");
  }

  @Override
  protected String getToolbarTitle() {
    return getResources().getString(R.string.followers);
  }

  @Override
  protected FollowersLoader<List<Profile>> getFollowersLoader() {
    return followersRepository.getFollowers(getUserId());
  }

  @Override
  protected AnalyticsSource.AnalyticsScreen getAnalyticsScreen() {
    return AnalyticsSource.AnalyticsScreen.FOLLOWERS;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the repositories are already set if the base class
    // asks for the loader during its own creation.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    super.onCreate(savedInstanceState);
  }
}
