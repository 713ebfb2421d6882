/*
 * Connects FeedItemCommentsActivity's six view fields to views found by id under the given root
 * view. findRequiredViewAsType fails at once if a view is missing or has the wrong type. unbind
 * sets the same six fields back to null and may run only once.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class FeedItemCommentsActivity_ViewBinding implements Unbinder {
  private FeedItemCommentsActivity target;

  public FeedItemCommentsActivity_ViewBinding(FeedItemCommentsActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.renrevo.R and the rest from com.seltatia.R, matching the
    // activity's annotations.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedItemCommentSend = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_new_comment_send, "field 'feedItemCommentSend'", AppCompatImageButton.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_comment_empty_text, "field 'emptyTextView'", TextView.class);
    target.feedItemNewCommentText = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_new_comment_text, "field 'feedItemNewCommentText'", EditText.class);
    target.feedItemUserPhoto = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_comment_list, "field 'commentListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedItemCommentsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, which is what makes any later unbind throw.
    this.target = null;

    target.toolbar = null;
    target.feedItemCommentSend = null;
    target.emptyTextView = null;
    target.feedItemNewCommentText = null;
    target.feedItemUserPhoto = null;
    target.commentListView = null;
  }
}
