/*
 * Row holder for a list of user profiles: it binds the photo, name, follow and unfollow buttons,
 * blocked-account message, follow status and three count texts. Clicks on the follow and unfollow
 * buttons and on the followers and following items are routed to four Action fields, which whoever
 * fills the row assigns.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.R;
import com.seltatia.common.Action;
import com.seltatia.functions.NoOpAction;
import com.seltatia.widgets.recyclerview.FeedViewHolder;

/**
 * Row for a user profile list; each click runs whatever action was assigned to the matching field.
 */
public class UserProfileListViewHolder extends FeedViewHolder {

  /**
   * ButterKnife fills these fields from the row view; the three count texts use profileHeaderCell
   * ids, so the row layout must contain them.
   */
  @BindView(R.id.userProfileList_profileImage) ImageView profilePhoto;
  @BindView(R.id.userProfileList_followButton) Button followButton;
  @BindView(R.id.userProfileList_unfollowButton) Button unfollowButton;
  @BindView(R.id.userProfileList_name) TextView profileText;
  @BindView(R.id.userProfileList_profileBlockedMessage) View blockedAccountView;
  @BindView(R.id.userProfileList_followStatusText) TextView followStatusText;
  @BindView(R.id.profileHeaderCell_countFollowingText) TextView followingCountText;
  @BindView(R.id.profileHeaderCell_countFollowersText) TextView followersCountText;
  @BindView(R.id.profileHeaderCell_countPhotosText) TextView photosCountText;

  /**
   * Actions default to no-ops, so clicks before assignment do nothing; the null checks also cover
   * actions set to null.
   */
  Action followAction = new NoOpAction();
  Action unfollowAction = new NoOpAction();
  Action followersAction = new NoOpAction();
  Action followingAction = new NoOpAction();

  /**
   * Each handler reads its field at click time, so an action reassigned after binding applies to
   * the next click.
   */
  @OnClick({R.id.userProfileList_followButton}) void onFollowButtonClick() {
    if (followAction != null) followAction.run();
  }

  @OnClick({R.id.userProfileList_unfollowButton}) void onUnfollowButtonClick() {
    if (unfollowAction != null) unfollowAction.run();
  }

  /**
   * Bound to the whole followers item rather than its count text, so a tap anywhere in the item
   * runs the action.
   */
  @OnClick({R.id.profileHeaderCell_countFollowers_item}) void onFollowersClick() {
    if (followersAction != null) followersAction.run();
  }

  @OnClick({R.id.profileHeaderCell_countFollowing_item}) public void onFollowingClick() {
    if (followingAction != null) followingAction.run();
  }
}
