/*
 * Connects FeedNewPostActivity's four view fields and its two click handlers to views found under
 * the given root view, and undoes both on unbind. The submit and share views are kept in fields
 * only so unbind can remove their listeners. Each lookup fails if the id is absent or the view has
 * the wrong type.
 */
package com.seltatia.feed.newpost.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedNewPostActivity_ViewBinding implements Unbinder {
  private FeedNewPostActivity target;

  private View submitButton;
  private View shareButton;

  public FeedNewPostActivity_ViewBinding(FeedNewPostActivity target, View source) {
    this.target = target;

    View view;
    target.feedNewPostRootView = Utils.findRequiredView(source, R.id.feed_new_post_root_view, "field 'feedNewPostRootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postTitleInput = Utils.findRequiredViewAsType(source, R.id.post_title_input, "field 'postTitleInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_submit, "method 'onSubmitClick'");
    submitButton = view;
    // Debounced listener that forwards the click to onSubmitClick, which either opens the login
    // dialog or sends the post.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_share, "method 'onShareClick'");
    shareButton = view;
    // Debounced in the same way and forwards to onShareClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedNewPostActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedNewPostRootView = null;
    target.toolbar = null;
    target.postImage = null;
    target.postTitleInput = null;

    // Listeners are removed so the detached views no longer call into the activity.
    submitButton.setOnClickListener(null);
    submitButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
