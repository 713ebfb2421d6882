/*
 * Holds the views of one user row, a photo, a username and follow and unfollow buttons, and routes
 * each click to a swappable Action field.
 */
package com.seltatia.feed.followers;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.R;
import com.seltatia.common.Action;
import com.seltatia.functions.Actions;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class FeedUserViewHolder extends BaseViewHolder {

  /**
   * Each action starts as Actions.empty() and is package-visible, so code in this package assigns
   * the real behaviour; a click before that runs the empty action.
   */
  Action followAction = Actions.empty();
  Action unfollowAction = Actions.empty();
  Action usernameAction = Actions.empty();
  Action userPhotoAction = Actions.empty();

  @BindView(R.id.user_photo)
  ImageView userPhoto;
  @BindView(R.id.user_username_text)
  TextView usernameText;
  @BindView(R.id.follow_button)
  Button followButton;
  @BindView(R.id.unfollow_button)
  Button unfollowButton;

  @OnClick(R.id.follow_button)
  void onFollowButtonClick() {
    followAction.run();
  }

  @OnClick(R.id.unfollow_button)
  void onUnfollowButtonClick() {
    unfollowAction.run();
  }

  @OnClick(R.id.user_photo)
  void onUserPhotoClick() {
    userPhotoAction.run();
  }

  @OnClick(R.id.user_username_text)
  void onUsernameClick() {
    usernameAction.run();
  }
}
