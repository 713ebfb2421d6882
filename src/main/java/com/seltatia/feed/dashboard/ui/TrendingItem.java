/*
 * Fills a strip with one picture per trending post, and each tap runs the discover action. bind
 * rebuilds the strip from scratch, so the number of pictures matches the size of the posts list.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrevo.images.ImageLoader;
import com.seltatia.R;
import com.seltatia.common.ActionListener;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.List;

/**
 * The strip of trending posts' pictures; a tap opens discover.
 */
class TrendingItem extends RecyclerItem<BaseViewHolder> {
    private final ImageLoader imageLoader;
    private final List<FeedPost> posts;
    private final ActionListener discoverAction;

    TrendingItem(ImageLoader imageLoader, List<FeedPost> posts, ActionListener discoverAction) {
        this.imageLoader = imageLoader;
        this.posts = posts;
        this.discoverAction = discoverAction;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_trending_item;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        LinearLayout strip = holder.itemView.findViewById(R.id.feed_trending_list);
        // Clearing first stops pictures from an earlier bind of a recycled holder from piling up.
        // An empty list leaves the strip empty.
        strip.removeAllViews();
        for (FeedPost post : posts) {
            // Inflated with attachToRoot false so the strip's layout params apply; the picture is
            // then added explicitly below.
            ImageView picture = (ImageView) LayoutInflater.from(holder.getContext()).inflate(R.layout.feed_trending_picture, strip, false);
            // The post description doubles as the picture's accessibility label.
            picture.setContentDescription(post.description);
            imageLoader.load(post.imageUrl).into(picture);
            // Every picture runs the same action, and which post was tapped is not passed on.
            picture.setOnClickListener(view -> discoverAction.onAction());
            strip.addView(picture);
        }
    }
}
