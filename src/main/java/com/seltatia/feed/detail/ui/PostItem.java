/*
 * Draws one feed post and handles liking it. bind fills the author, picture, description and the
 * likes and comments counts, and wires taps to the likers, comments and likes-map screens. It sets
 * the like button from the like store, falling back to the post's own flag. A like tap from a
 * signed-in user, or one made through the sign-in dialog, sends the flipped state to the server on
 * the io scheduler. The reply is applied on the main thread: it records the state, copies the
 * count and redraws only if the holder still shows this item.
 */
package com.seltatia.feed.detail.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.R;
import com.seltatia.feed.TermsUtils;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likes.data.LikeStore;
import com.seltatia.feed.likes.ui.PostLikesActivity;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.login.session.LoginManager;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * One post of the feed: author, picture, description, the like button with the likes count (opens the likers),
 * the comments count (opens the comments) and the likes map. Liking asks a signed-out user to sign in.
 */
public class PostItem extends RecyclerItem<BaseViewHolder> {
    private final FeedPost post;
    /**
     * Supplies the comments count shown on the row. The factory fills it from the post and also
     * puts it in the feed item store.
     */
    private final FeedItem feedItem;
    private final Activity activity;
    private final ImageLoader imageLoader;
    private final FeedRepository feedRepository;
    private final LikeStore likeStore;
    private final LoginManager loginManager;

    PostItem(FeedPost post, FeedItem feedItem, Activity activity, ImageLoader imageLoader, FeedRepository feedRepository,
             LikeStore likeStore, LoginManager loginManager) {
        this.post = post;
        this.feedItem = feedItem;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.feedRepository = feedRepository;
        this.likeStore = likeStore;
        this.loginManager = loginManager;
    }

    public String getId() {
        return post.id;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_post_item;
    }

    /**
     * The store takes precedence over the post's flag, so a like made here shows even though the
     * post keeps its loaded value. With no stored entry, the post's flag is used.
     */
    private boolean isLiked() {
        Boolean liked = likeStore.get(post.id);
        return liked != null ? liked : post.liked;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        imageLoader.load(post.user == null ? null : post.user.getUserPicUrl())
                .apply(new ImageOptions().placeholder(R.drawable.ic_default_userpic))
                .into((ImageView) holder.itemView.findViewById(R.id.feed_item_user_photo));
        ((TextView) holder.itemView.findViewById(R.id.feed_item_subtitle)).setText(post.user == null ? "" : post.user.getUsername());
        imageLoader.load(post.imageUrl).into((ImageView) holder.itemView.findViewById(R.id.feed_item_image));
        ((TextView) holder.itemView.findViewById(R.id.feed_item_post)).setText(post.description);
        TextView likes = holder.itemView.findViewById(R.id.feed_item_likes);
        // The plural form is chosen by the count, so 1 takes the singular string and 5 the plural
        // one; the count is also the format argument.
        likes.setText(activity.getResources().getQuantityString(R.plurals.feed_likes_count, post.likesCount, post.likesCount));
        likes.setOnClickListener(view -> PostLikesActivity.start(activity, post.id));
        TextView comments = holder.itemView.findViewById(R.id.feed_item_comments);
        // The comments count comes from the feed item, not from the post.
        comments.setText(activity.getResources().getQuantityString(R.plurals.feed_comments_count, feedItem.commentsCount, feedItem.commentsCount));
        comments.setOnClickListener(view -> activity.startActivity(FeedItemCommentsActivity.createIntent(activity, post.id)));
        holder.itemView.findViewById(R.id.feed_item_map_likes_button).setOnClickListener(view -> PostLikesMapActivity.start(activity, post.id));
        ImageView likeButton = holder.itemView.findViewById(R.id.feed_item_like_button);
        // Tags the button with this item, so a late server reply can tell whether the recycled
        // holder still shows this post.
        likeButton.setTag(R.id.feed_item_like_button, this);
        likeButton.setSelected(isLiked());
        likeButton.setOnClickListener(view -> {
            if (loginManager.isLoggedIn()) {
                like(holder);
            } else {
                // The dialog's first callback runs the like and the second opens the terms. The
                // cast requires the activity to be a FragmentActivity.
                LoginDialogFragment.Companion.show(((FragmentActivity) activity).getSupportFragmentManager(),
                        () -> like(holder), () -> TermsUtils.INSTANCE.open(activity));
            }
        });
    }

    private void like(BaseViewHolder holder) {
        // The target state is read at tap time: a post shown as liked sends false, and one shown
        // as unliked sends true.
        boolean like = !isLiked();
        feedRepository.like(post, like)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                    // The state is stored only after the server answers, so a failed call changes
                    // nothing on screen and its error is only logged.
                    likeStore.put(post.id, like);
                    // Only the count is taken from the server's post. post.liked keeps its loaded
                    // value, which is why isLiked checks the store first.
                    post.likesCount = updated.likesCount;
                    // If the holder was rebound to another post, its tag differs and the reply is
                    // not drawn. The stored state still shows at this item's next bind.
                    if (holder.itemView.findViewById(R.id.feed_item_like_button).getTag(R.id.feed_item_like_button) == this) {
                        bind(holder);
                    }
                }, Timber::e);
    }
}
