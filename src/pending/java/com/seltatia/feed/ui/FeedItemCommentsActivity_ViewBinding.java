/*
 * Finds the activity's toolbar, photo and post views inside the source view by id and stores them
 * in the target's fields. unbind clears those fields and drops the target, so the activity stops
 * holding the views.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedItemCommentsActivity_ViewBinding<T extends FeedItemCommentsActivity> implements Unbinder {
  protected T target;

  public FeedItemCommentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name goes
    // into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedItemUserPhoto = Utils.findRequiredViewAsType(source, R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
    target.feedItemPostTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_post, "field 'feedItemPostTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.toolbar = null;
    target.feedItemUserPhoto = null;
    target.feedItemPostTextView = null;

    this.target = null;
  }
}
