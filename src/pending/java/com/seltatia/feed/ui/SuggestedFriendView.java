/*
 * A layout that shows one suggested user: avatar, name, follower count, a follow button and up to
 * four thumbnails of recent posts. The constructor inflates the layout into the view and binds the
 * fields. setSuggestedUser then fills every part from a Profile through an ImageLoader, and
 * setEmptyUser blanks it. setFollowState only switches the button's label and background, so
 * callers must call it themselves whenever the follow state changes. The getters and setters
 * expose the bound child views directly.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.renrevo.image.ImageLoader;
import com.renrevo.image.ImageLoaderOptions;
import com.seltatia.R;
import com.seltatia.util.FollowersFormatter;
import com.seltatia.feed.FeedPost;
import com.seltatia.profile.Profile;
import com.seltatia.widgets.RoundedCornerLayout;

import java.util.List;

public final class SuggestedFriendView extends RelativeLayout {

    @BindView(R.id.suggested_ava)
    public ImageView suggestedAvaImageView;

    /**
     * The four thumbnail views are listed in this order, and setSuggestedUser maps post index i to
     * list position i.
     */
    @BindViews({R.id.suggested_last_post_1, R.id.suggested_last_post_2, R.id.suggested_last_post_3, R.id.suggested_last_post_4})
    public List<ImageView> postImageViews;

    @BindView(R.id.suggested_last_posts)
    public View postImagesGroup;

    @BindView(R.id.suggested_name)
    public TextView nicknameTextView;

    @BindView(R.id.suggested_followers)
    public TextView followersTextView;

    @BindView(R.id.suggested_follow)
    public TextView followButton;

    @BindView(R.id.suggested_ava_wrapper)
    public RoundedCornerLayout avaWrapperView;

    public SuggestedFriendView(Context context) {
        this(context, null, 0);
    }

    public SuggestedFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors pass defStyleAttr 0 and end up here.
     */
    public SuggestedFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.feed_item_suggested_friend_view, this);
        // Binding must come after inflate, since it looks the fields up among the children
        // inflated just above.
        ButterKnife.bind(this);
    }

    /**
     * Called with a profile's mini photo URL and its fallback URL list; the default userpic shows
     * until the image arrives, or if it does not.
     */
    private final void loadAvatar(ImageLoader imageLoader, ImageView imageView, String str, List<String> list) {
        ImageLoaderOptions options = new ImageLoaderOptions().placeholder(R.drawable.userpic_default);
        imageLoader.load(str, list)
                .options(options)
                .into(imageView);
    }

    /**
     * Clears the placeholder, so a thumbnail stays empty while loading instead of showing an
     * image.
     */
    private final void loadPostImage(ImageLoader imageLoader, ImageView imageView, String str, List<String> list) {
        ImageLoaderOptions options = new ImageLoaderOptions().clearPlaceholder();
        imageLoader.load(str, list)
                .options(options)
                .into(imageView);
    }

    public final RoundedCornerLayout getAvaWrapperView() {
        return avaWrapperView;
    }

    public final TextView getFollowButton() {
        return followButton;
    }

    public final TextView getFollowersTextView() {
        return followersTextView;
    }

    public final TextView getNicknameTextView() {
        return nicknameTextView;
    }

    public final List<ImageView> getPostImageViews() {
        return postImageViews;
    }

    public final View getPostImagesGroup() {
        return postImagesGroup;
    }

    public final ImageView getSuggestedAvaImageView() {
        return suggestedAvaImageView;
    }

    public final void setAvaWrapperView(RoundedCornerLayout roundedCornerLayout) {
        this.avaWrapperView = roundedCornerLayout;
    }

    /**
     * Blanks the name and follower text and shows the empty avatar background, but leaves the
     * thumbnails and postImagesGroup as they were.
     */
    public final void setEmptyUser() {
        nicknameTextView.setText("");
        followersTextView.setText("");
        suggestedAvaImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_empty_ava_background));
        // 8 is View.GONE. setSuggestedUser shows the button again, so a reused view regains it
        // when a user is set.
        followButton.setVisibility(8);
    }

    public final void setFollowButton(TextView textView) {
        this.followButton = textView;
    }

    /**
     * true shows the unfollow label on a grey selector background, false the follow label on a
     * black one.
     */
    public final void setFollowState(boolean z) {
        if (z) {
            followButton.setText(R.string.unfollow);
            followButton.setBackgroundResource(R.drawable.bg_grey_btn_selector);
            return;
        }
        followButton.setText(R.string.follow);
        followButton.setBackgroundResource(R.drawable.bg_black_btn_selector);
    }

    public final void setFollowersTextView(TextView textView) {
        this.followersTextView = textView;
    }

    public final void setNicknameTextView(TextView textView) {
        this.nicknameTextView = textView;
    }

    public final void setPostImageViews(List<ImageView> list) {
        this.postImageViews = list;
    }

    public final void setPostImagesGroup(View view) {
        this.postImagesGroup = view;
    }

    public final void setSuggestedAvaImageView(ImageView imageView) {
        this.suggestedAvaImageView = imageView;
    }

    /**
     * Fills the row in order: the button is made visible (0 is View.VISIBLE), then the name,
     * follower text, avatar and thumbnails are set.
     */
    public final void setSuggestedUser(ImageLoader imageLoader, Profile feedPostUser) {
        followButton.setVisibility(0);
        nicknameTextView.setText(feedPostUser.getUsername());
        FollowersFormatter.FollowersCount format = FollowersFormatter.format(feedPostUser.getFollowersCount());
        Context context = getContext();
        // format.count chooses the plural form and format.displayCount is the value put into the
        // string.
        String quantityString = context.getResources().getQuantityString(R.plurals.followers, format.count, format.displayCount);
        followersTextView.setText(quantityString);
        loadAvatar(imageLoader, suggestedAvaImageView, feedPostUser.getMiniPhotoUrl(), feedPostUser.getMiniPhotoFallbackUrls());
        List<FeedPost> lastPosts = feedPostUser.getLastPosts();
        // With no posts the thumbnail group is hidden and the method returns before the loop, so
        // earlier thumbnails stay in their hidden views.
        if (lastPosts == null || lastPosts.isEmpty()) {
            postImagesGroup.setVisibility(8);
            return;
        }
        postImagesGroup.setVisibility(0);
        // Each of the four views is cleared first, so a view with no matching post ends empty. For
        // example, with 2 posts, positions 0 and 1 load images and 2 and 3 stay blank. Posts after
        // the fourth are ignored, and postImageViews must hold at least four views.
        for (int i3 = 0; i3 <= 3; i3++) {
            postImageViews.get(i3).setImageDrawable(null);
            // getLastPosts is called again on each pass, so it must return the same list that was
            // checked above.
            if (i3 < feedPostUser.getLastPosts().size()) {
                FeedPost feedPost = feedPostUser.getLastPosts().get(i3);
                ImageView imageView = postImageViews.get(i3);
                loadPostImage(imageLoader, imageView, feedPost.getSmallSquareImageUrl(), feedPost.getSmallSquareImageFallbackUrls());
            }
        }
    }
}
