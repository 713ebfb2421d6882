/*
 * Shows the upload progress of one new post as an immutable card. update and failed return fresh
 * cards instead of changing this one, carrying the dismiss and update actions along. bind shows
 * either a sending title with a progress bar, or a failed title with a dismiss button.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.common.ActionListener;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * The card of the new post being uploaded: progress while sending; when it failed, a button that dismisses it.
 */
class PostUploadItem extends RecyclerItem<BaseViewHolder> {
    private final NewPost newPost;
    /**
     * Fixed per instance. Only failed() produces true, and update() resets it to false.
     */
    private final boolean failed;
    private final ActionListener dismissAction;
    private final ActionListener updateListener;

    PostUploadItem(NewPost newPost, ActionListener dismissAction, ActionListener updateListener) {
        this(newPost, false, dismissAction, updateListener);
    }

    private PostUploadItem(NewPost newPost, boolean failed, ActionListener dismissAction, ActionListener updateListener) {
        this.newPost = newPost;
        this.failed = failed;
        this.dismissAction = dismissAction;
        this.updateListener = updateListener;
    }

    PostUploadItem update(NewPost newPost) {
        // The update listener runs once per update call, before the new card is built.
        updateListener.onAction();
        return new PostUploadItem(newPost, false, dismissAction, updateListener);
    }

    PostUploadItem failed() {
        // Keeps the current post and flips only the failed flag, so the card switches to the
        // failure title and button.
        return new PostUploadItem(newPost, true, dismissAction, updateListener);
    }

    @Override
    public BaseViewHolder createViewHolder() {
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_post_upload_item;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(failed ? R.string.new_post_failed : R.string.new_post_sending);
        holder.itemView.findViewById(R.id.progress_bar).setVisibility(failed ? View.GONE : View.VISIBLE);
        // The view with the retry id is wired to the dismiss action.
        View dismiss = holder.itemView.findViewById(R.id.retry_button);
        dismiss.setVisibility(failed ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even while the button is hidden.
        dismiss.setOnClickListener(view -> dismissAction.onAction());
    }
}
