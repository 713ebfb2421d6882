/*
 * Connects PostLikesActivity's toolbar and feedUsersList fields to views found under the given
 * root view, and clears them again on unbind. Each lookup fails if the id is absent or the view
 * has another type.
 */
package com.seltatia.feed.likes.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class PostLikesActivity_ViewBinding implements Unbinder {
  private PostLikesActivity target;

  public PostLikesActivity_ViewBinding(PostLikesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedUsersList = Utils.findRequiredViewAsType(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostLikesActivity target = this.target;
    // unbind works once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedUsersList = null;
  }
}
