/*
 * Binds a FeedUserViewHolder's photo, username, follow and unfollow views and wires each to its
 * click handler. It keeps its own reference to each clicked view so unbind can detach the
 * listeners later. Clicks go through ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until the main thread re-enables it, so a rapid double tap reaches the holder
 * once. unbind nulls the holder fields, removes every listener and forbids a second call.
 */
package com.seltatia.feed.followers.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedUserViewHolder_ViewBinding implements Unbinder {
  private FeedUserViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View userPhotoView;

  private View usernameView;

  private View followButtonView;

  private View unfollowButtonView;

  public FeedUserViewHolder_ViewBinding(final FeedUserViewHolder target, View source) {
    this.target = target;

    View view;
    // Found as a plain view first, so the same instance can receive the listener and also be cast
    // for the typed field.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onUserPhotoClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers capture the final target parameter, not this.target, so they keep reaching the
        // holder until the listener itself is removed in unbind.
        target.onUserPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_username_text, "field 'usernameText' and method 'onUsernameClick'");
    target.usernameText = Utils.castView(view, R.id.user_username_text, "field 'usernameText'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = Utils.castView(view, com.seltatia.R.id.follow_button, "field 'followButton'", Button.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
    target.unfollowButton = Utils.castView(view, com.seltatia.R.id.unfollow_button, "field 'unfollowButton'", Button.class);
    unfollowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnfollowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.usernameText = null;
    target.followButton = null;
    target.unfollowButton = null;

    // Removing the listeners stops the views from keeping the holder reachable through their click
    // handlers.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;
  }
}
