/*
 * Renders one comment row in a recycler list. bind fills the author's photo, the username followed
 * by the text, and a relative time, then wires a tap that passes the author to the action
 * callback. The same row type serves loaded comments and the post's description header. The
 * pending subclass reuses bind and then shows its own progress and error views.
 */
package com.seltatia.feed.comments.ui;

import android.text.format.DateUtils;
import android.view.View;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.R;
import com.seltatia.core.Callback;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * One comment row: the author's photo, their name with the text, and the time. A tap hands the author to the
 * action callback (the screen tags them in the input) while actions are visible.
 */
public class CommentViewModel extends RecyclerItem<UncompleteCommentViewHolder> {
    final ProfileModel author;
    final String text;
    private final long createdAt;
    private final ImageLoader imageLoader;
    private final Callback<ProfileModel> actionListener;
    /**
     * Starts true. Setting it false only takes effect at the next bind, which then clears the
     * row's click listener.
     */
    private boolean actionsVisible = true;

    CommentViewModel(ProfileModel author, String text, long createdAt, ImageLoader imageLoader, Callback<ProfileModel> actionListener) {
        this.author = author;
        this.text = text;
        this.createdAt = createdAt;
        this.imageLoader = imageLoader;
        this.actionListener = actionListener;
    }

    public void setActionsVisible(boolean actionsVisible) {
        this.actionsVisible = actionsVisible;
    }

    @Override
    public UncompleteCommentViewHolder createViewHolder() {
        return new UncompleteCommentViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_comment_item;
    }

    @Override
    public void bind(UncompleteCommentViewHolder holder) {
        // A null author gives an empty name, so the row shows the bare text. Otherwise a name
        // "ann" and text "hi" become "ann hi".
        String name = author == null ? "" : author.getUsername();
        holder.feedItemCommentContent.setText(name.isEmpty() ? text : name + " " + text);
        // createdAt is treated as seconds, and the platform call wants milliseconds, so 60 becomes
        // 60000.
        holder.feedItemCommentTime.setText(DateUtils.getRelativeTimeSpanString(createdAt * 1000));
        imageLoader.load(author == null ? null : author.getUserPicUrl())
                .apply(new ImageOptions().placeholder(R.drawable.ic_default_userpic))
                .into(holder.feedItemCommentUserPhoto);
        // Passing null removes a listener left by an earlier bind of a recycled holder, so rows
        // without actions cannot be tapped.
        holder.rootLayout.setOnClickListener(actionsVisible && author != null && actionListener != null
                ? view -> actionListener.call(author) : null);
        // Both indicators are hidden here because holders are shared with pending rows, which may
        // have left them visible.
        holder.progressView.setVisibility(View.GONE);
        holder.errorIcon.setVisibility(View.GONE);
    }

}
