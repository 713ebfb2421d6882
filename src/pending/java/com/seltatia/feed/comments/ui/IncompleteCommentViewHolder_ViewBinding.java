/*
 * Connects IncompleteCommentViewHolder's eight view fields to views found by id under the given
 * root view: text, time, avatar, its rounded parent, two layouts, a progress view and an error
 * icon. Every lookup is required, so a missing id fails during binding rather than later in the
 * holder. unbind nulls the same eight fields and throws if called again.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.RoundedCornerLayout;

public class IncompleteCommentViewHolder_ViewBinding implements Unbinder {
  private IncompleteCommentViewHolder target;

  public IncompleteCommentViewHolder_ViewBinding(IncompleteCommentViewHolder target, View source) {
    this.target = target;

    target.feedItemCommentContent = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
    target.feedItemCommentTime = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
    target.feedItemCommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
    // rootLayout's id comes from com.renrevo.R, and the others from com.seltatia.R.
    target.rootLayout = Utils.findRequiredViewAsType(source, com.renrevo.R.id.root_view, "field 'rootLayout'", RelativeLayout.class);
    target.rootInnerLayout = Utils.findRequiredViewAsType(source, R.id.root_view_inner, "field 'rootInnerLayout'", LinearLayout.class);
    target.feedItemCommentUserPhotoParent = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo_parent, "field 'feedItemCommentUserPhotoParent'", RoundedCornerLayout.class);
    // Bound as a plain View with no type check; the holder only needs it as a generic view.
    target.progressView = Utils.findRequiredView(source, R.id.progress_item_progress, "field 'progressView'");
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_error, "field 'errorIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    IncompleteCommentViewHolder target = this.target;
    // Once the target is cleared, calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeat unbind fail.
    this.target = null;

    target.feedItemCommentContent = null;
    target.feedItemCommentTime = null;
    target.feedItemCommentUserPhoto = null;
    target.rootLayout = null;
    target.rootInnerLayout = null;
    target.feedItemCommentUserPhotoParent = null;
    target.progressView = null;
    target.errorIcon = null;
  }
}
