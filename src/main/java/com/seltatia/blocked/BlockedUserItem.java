/*
 * createViewHolder gives a Holder, whose bindView finds the three views; bind then fills that
 * holder from this item. A tap on unblock sends the request on the io scheduler and handles the
 * outcome on the main thread. The unblocked flag lives on the item, not the holder, so any later
 * bind of this item keeps the button hidden. A failed request is only logged and leaves the button
 * shown.
 */
package com.seltatia.blocked;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.images.ImageLoader;
import com.seltatia.R;
import com.seltatia.data.model.UserModel;
import com.seltatia.profile.service.UserProfileLoader;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import timber.log.Timber;

/**
 * Row of one blocked user: photo, name and an unblock button, which the row hides once the server has unblocked them.
 */
public class BlockedUserItem extends RecyclerItem<BlockedUserItem.Holder> {

    public static class Holder extends BaseViewHolder {
        ImageView userPhoto;
        TextView usernameText;
        Button unblockButton;

        @Override
        public void bindView(View view) {
            super.bindView(view);
            userPhoto = view.findViewById(R.id.user_photo);
            usernameText = view.findViewById(R.id.user_username_text);
            unblockButton = view.findViewById(R.id.unblock_button);
        }
    }

    private final UserModel user;
    private final ImageLoader imageLoader;
    private final UserProfileLoader profileService;
    /**
     * This is set only after the server confirms, and it is never cleared.
     */
    private boolean unblocked;

    public BlockedUserItem(UserModel user, ImageLoader imageLoader, UserProfileLoader profileService) {
        this.user = user;
        this.imageLoader = imageLoader;
        this.profileService = profileService;
    }

    @Override
    public Holder createViewHolder() {
        return new Holder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.blocked_user_item;
    }

    @Override
    public void bind(Holder holder) {
        imageLoader.load(user.photoUrl).into(holder.userPhoto);
        holder.usernameText.setText(user.username);
        // GONE removes the button from the layout, not just from view.
        holder.unblockButton.setVisibility(unblocked ? View.GONE : View.VISIBLE);
        // The tag records which user this holder shows, so the completion below can tell whether
        // the holder was reused for another row.
        holder.unblockButton.setTag(R.id.unblock_button, user.id);
        // Each bind replaces the listener, so a tap always unblocks the user most recently bound
        // to this holder.
        holder.unblockButton.setOnClickListener(view -> profileService.unblock(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // This is set even when the holder now shows someone else, so this item's next
                    // bind hides its button.
                    unblocked = true;
                    // Only while the holder still shows this user; it may have been recycled for
                    // another one meanwhile.
                    if (Objects.equals(holder.unblockButton.getTag(R.id.unblock_button), user.id)) {
                        // Rebinding with unblocked set hides the button and reloads the same photo
                        // and name.
                        bind(holder);
                    }
                }, Timber::e));
    }
}
