/*
 * Binds a FeedUserViewHolder to its row view. For each of four ids it finds the view, casts it
 * into the holder's typed field and attaches a click listener that calls the holder's matching
 * click method. unbind reverses all of this, leaving the holder's view fields null.
 */
package com.seltatia.feed.followers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedUserViewHolder_ViewBinding implements Unbinder {
  private FeedUserViewHolder target;

  /**
   * Untyped references to the clicked views, kept apart from the holder's fields so unbind can
   * still detach the listeners after it has nulled those fields.
   */
  private View userPhotoView;
  private View usernameTextView;
  private View followButtonView;
  private View unfollowButtonView;

  public FeedUserViewHolder_ViewBinding(final FeedUserViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not an ImageView, so a wrong layout fails here at bind time rather than on
    // the first click.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onUserPhotoClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on an accepted
    // one, so a quick double tap calls onUserPhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_username_text, "field 'usernameText' and method 'onUsernameClick'");
    target.usernameText = Utils.castView(view, R.id.user_username_text, "field 'usernameText'", TextView.class);
    usernameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", Button.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
    target.unfollowButton = Utils.castView(view, R.id.unfollow_button, "field 'unfollowButton'", Button.class);
    unfollowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnfollowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedUserViewHolder target = this.target;
    // target is read and cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.usernameText = null;
    target.followButton = null;
    target.unfollowButton = null;

    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    usernameTextView.setOnClickListener(null);
    usernameTextView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;
  }
}
