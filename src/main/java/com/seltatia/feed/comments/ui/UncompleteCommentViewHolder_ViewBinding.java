/*
 * Connects an UncompleteCommentViewHolder to its row layout. The constructor looks up each of the
 * holder's eight bound ids in the source view and assigns the result to the matching field, and
 * unbind sets those fields back to null. The binding keeps a reference to the holder so that
 * unbind can reach it. A second call to unbind throws, because the target is already null by then.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.R;
import com.seltatia.widgets.RoundedCornerLayout;

public class UncompleteCommentViewHolder_ViewBinding<T extends UncompleteCommentViewHolder> implements Unbinder {
    protected T target;

    public UncompleteCommentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or if the view is not of
        // the given class. The quoted field name is used in that error message.
        target.feedItemCommentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
        target.feedItemCommentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
        target.feedItemCommentUserPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
        target.rootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootLayout'", RelativeLayout.class);
        target.rootInnerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_view_inner, "field 'rootInnerLayout'", LinearLayout.class);
        target.feedItemCommentUserPhotoParent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo_parent, "field 'feedItemCommentUserPhotoParent'", RoundedCornerLayout.class);
        // This is only a presence check with no cast, which matches progressView's plain View
        // type.
        target.progressView = butterknife.internal.Utils.findRequiredView(source, R.id.progress_item_progress, "field 'progressView'");
        target.errorIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_error, "field 'errorIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedItemCommentContent = null;
        target.feedItemCommentTime = null;
        target.feedItemCommentUserPhoto = null;
        target.rootLayout = null;
        target.rootInnerLayout = null;
        target.feedItemCommentUserPhotoParent = null;
        target.progressView = null;
        target.errorIcon = null;

        // Dropping the reference marks the binding as cleared, and the null check at the top of
        // unbind relies on that.
        this.target = null;
    }
}
