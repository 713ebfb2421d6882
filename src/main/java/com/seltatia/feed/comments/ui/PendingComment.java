/*
 * Tracks one comment sent from the screen through the sending, sent and failed states and keeps
 * its row in step. It reuses the comment row's bind, then shows progress only while sending and an
 * error icon only on failure. Tapping the error icon opens a two-item dialog whose choices call
 * the resend or delete listener. It remembers the holder it was last bound to, so a state change
 * can redraw the row at once, and forgets that holder on unbind.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renrevo.images.ImageLoader;
import com.seltatia.R;
import com.seltatia.core.Callback;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.utils.ProfilePhotoResponse;

/**
 * A comment sent from this screen that the server has not confirmed: progress while sending; when it failed, an
 * error icon whose tap offers to resend or delete it.
 */
public class PendingComment extends CommentViewModel {
    private enum State { SENDING, SENT, FAILED }

    /**
     * New pending comments start as sending, so the first bind shows progress.
     */
    private State state = State.SENDING;
    private Callback<ProfilePhotoResponse> onResendListener;
    private Callback<ProfilePhotoResponse> onDeleteListener;
    /**
     * The last bound holder. It is null before any bind or after unbind, and then state changes
     * wait for the next bind.
     */
    private UncompleteCommentViewHolder holder;

    PendingComment(ProfileModel author, String text, long createdAt, ImageLoader imageLoader) {
        super(author, text, createdAt, imageLoader, null);
        // Hidden actions make the parent bind clear the row's tap listener.
        setActionsVisible(false);
    }

    public void setOnResendListener(Callback<ProfilePhotoResponse> listener) {
        this.onResendListener = listener;
    }

    public void setOnDeleteListener(Callback<ProfilePhotoResponse> listener) {
        this.onDeleteListener = listener;
    }

    public void markSending() {
        setState(State.SENDING);
    }

    public void markSent() {
        setState(State.SENT);
    }

    public void markFailed() {
        setState(State.FAILED);
    }

    private void setState(State state) {
        this.state = state;
        // Redraws at once only while bound; otherwise the next bind shows the new state.
        if (holder != null) {
            bind(holder);
        }
    }

    @Override
    public void bind(UncompleteCommentViewHolder holder) {
        super.bind(holder);
        // Recorded after super.bind so that setState can rebind this same view later.
        this.holder = holder;
        holder.progressView.setVisibility(state == State.SENDING ? View.VISIBLE : View.GONE);
        holder.errorIcon.setVisibility(state == State.FAILED ? View.VISIBLE : View.GONE);
        // Item 0 is resend and item 1 is delete, and the chosen listener receives null as its
        // argument. The click listener is set on every bind, even while the icon is hidden.
        holder.errorIcon.setOnClickListener(view -> new AlertDialog.Builder(view.getContext())
                .setItems(new CharSequence[] {view.getContext().getString(R.string.comment_resend), view.getContext().getString(R.string.comment_delete)},
                        (dialog, which) -> (which == 0 ? onResendListener : onDeleteListener).call(null))
                .show());
    }

    @Override
    public void unbind(UncompleteCommentViewHolder holder) {
        // Clears the reference only when the unbound holder is the one recorded, so unbinding some
        // other holder leaves the current reference in place.
        if (this.holder == holder) {
            this.holder = null;
        }
    }
}
