/*
 * Holds the views of a comment row that is not yet complete: text, time, user photo in a rounded
 * frame, a progress view and an error icon. The binding class writes each field directly by its
 * layout id, so the fields must not be private.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.R;
import com.seltatia.widgets.RoundedCornerLayout;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class UncompleteCommentViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view_inner)
    LinearLayout rootInnerLayout;

    @BindView(R.id.root_view)
    RelativeLayout rootLayout;

    @BindView(R.id.feed_item_comment_post)
    TextView feedItemCommentContent;

    @BindView(R.id.feed_item_comment_time)
    TextView feedItemCommentTime;

    @BindView(R.id.feed_item_comment_user_photo_parent)
    RoundedCornerLayout feedItemCommentUserPhotoParent;

    @BindView(R.id.feed_item_comment_user_photo)
    ImageView feedItemCommentUserPhoto;

    /**
     * Typed as a plain View, so its binding only checks that the id exists.
     */
    @BindView(R.id.progress_item_progress)
    View progressView;

    @BindView(R.id.feed_item_comment_error)
    ImageView errorIcon;
}
