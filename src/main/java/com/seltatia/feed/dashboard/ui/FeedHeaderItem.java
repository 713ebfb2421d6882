/*
 * Draws the feed's top row: a search button and the signed-in user's photo, each forwarding a tap
 * to its action. bind reads the profile from the profile service every time, so a rebind picks up
 * the current photo.
 */
package com.seltatia.feed.dashboard.ui;

import android.widget.ImageView;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.R;
import com.seltatia.common.ActionListener;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * The feed's header: the search button and the user's photo, which opens their profile.
 */
class FeedHeaderItem extends RecyclerItem<BaseViewHolder> {
    private final ImageLoader imageLoader;
    private final MyProfileService profileService;
    private final ActionListener searchAction;
    private final ActionListener myProfileAction;

    /**
     * Both actions are called from click listeners without null checks, so neither may be null.
     */
    FeedHeaderItem(ImageLoader imageLoader, MyProfileService profileService, ActionListener searchAction, ActionListener myProfileAction) {
        this.imageLoader = imageLoader;
        this.profileService = profileService;
        this.searchAction = searchAction;
        this.myProfileAction = myProfileAction;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        // An empty holder subclass is enough, since bind looks its views up by id.
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_header_item;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.feed_search_users).setOnClickListener(view -> searchAction.onAction());
        ImageView photo = holder.itemView.findViewById(R.id.feed_item_user_photo);
        ProfileModel profile = profileService.getProfile();
        // With no profile a null URL goes to the loader, and the default picture is set as the
        // placeholder.
        imageLoader.load(profile == null ? null : profile.getUserPicUrl())
                .apply(new ImageOptions().placeholder(R.drawable.ic_default_userpic))
                .into(photo);
        photo.setOnClickListener(view -> myProfileAction.onAction());
    }
}
