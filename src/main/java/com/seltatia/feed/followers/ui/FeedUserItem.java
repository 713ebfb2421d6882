/*
 * Builds and binds one user's row in a recycler list. The item keeps the user model and the
 * services. bind fills the holder's views and picks which follow button shows, and a tap runs the
 * follow or unfollow request off the main thread. When the request completes, change rebinds the
 * same holder on the main thread, but only if that holder still shows this item's user; bind marks
 * this by storing the user as the name view's tag. Holder.bindView must run before bind, or the
 * four view fields are still null.
 */
package com.seltatia.feed.followers.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.R;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Row of one user in a social list: photo and name, and for a signed-in user follow or unfollow (not on their own row).
 */
public class FeedUserItem extends RecyclerItem<FeedUserItem.Holder> {

    /**
     * Holds the four views of a row, looked up once in bindView so that bind can reuse them each
     * time the row is recycled.
     */
    public static class Holder extends BaseViewHolder {
        ImageView userPhoto;
        TextView usernameText;
        Button followButton;
        Button unfollowButton;

        @Override
        public void bindView(View view) {
            super.bindView(view);
            userPhoto = view.findViewById(R.id.user_photo);
            usernameText = view.findViewById(R.id.user_username_text);
            followButton = view.findViewById(R.id.follow_button);
            unfollowButton = view.findViewById(R.id.unfollow_button);
        }
    }

    private final ProfileModel user;
    private final ImageLoader imageLoader;
    private final FollowActions followActions;
    private final MyProfileService profileService;
    private final LoginManager loginManager;

    public FeedUserItem(ProfileModel user, ImageLoader imageLoader, FeedUsersUseCase usersUseCase, FollowActions followActions,
                        MyProfileService profileService, LoginManager loginManager, Activity activity,
                        ProfileNavigator profileNavigator, FeedListHolder.FeedListType listType) {
        this.user = user;
        this.imageLoader = imageLoader;
        this.followActions = followActions;
        this.profileService = profileService;
        this.loginManager = loginManager;
    }

    @Override
    public Holder createViewHolder() {
        return new Holder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_user_item;
    }

    @Override
    public void bind(Holder holder) {
        imageLoader.load(user.getUserPicUrl(), user.getUserPicAlternatives())
                .apply(new ImageOptions().placeholder(R.drawable.ic_default_userpic))
                .into(holder.userPhoto);
        holder.usernameText.setText(user.getUsername());
        // The tag records which user this holder now shows, and change compares it by identity.
        holder.usernameText.setTag(user);
        // A missing own profile or a null user id counts as not mine, so a signed-in user then
        // sees a button on the row.
        boolean mine = profileService.getProfile() != null && user.getId() != null
                && user.getId().equals(profileService.getProfile().getId());
        // When signed out or on the user's own row, both buttons are gone. Otherwise exactly one
        // shows: follow when the user is not yet followed, unfollow when followed.
        boolean canFollow = loginManager.isLoggedIn() && !mine;
        holder.followButton.setVisibility(canFollow && !user.isFollowed() ? View.VISIBLE : View.GONE);
        holder.unfollowButton.setVisibility(canFollow && user.isFollowed() ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind, so a recycled holder acts on the user it shows
        // now.
        holder.followButton.setOnClickListener(view -> change(followActions.follow(user), holder));
        holder.unfollowButton.setOnClickListener(view -> change(followActions.unfollow(user), holder));
    }

    private void change(Completable change, Holder holder) {
        // The request runs on the IO scheduler and completes on the main thread because bind
        // touches views. A failure is only logged, and the buttons stay as they were.
        change.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // If the holder was recycled for another user, rebinding here would overwrite
                    // that row with this user.
                    if (holder.usernameText.getTag() == user) {
                        bind(holder);
                    }
                }, Timber::e);
    }
}
