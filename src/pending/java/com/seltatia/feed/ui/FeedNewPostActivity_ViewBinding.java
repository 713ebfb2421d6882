/*
 * Binds the toolbar, post image and add-post button of a FeedNewPostActivity by resource id from
 * the source view. unbind nulls those three fields and then the stored target.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedNewPostActivity_ViewBinding<T extends FeedNewPostActivity> implements Unbinder {
  protected T target;

  public FeedNewPostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
    target.postImage = Utils.a(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.addPostButton = Utils.a(source, R.id.add_post_button, "field 'addPostButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding instance is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.postImage = null;
    target.addPostButton = null;

    this.target = null;
  }
}
