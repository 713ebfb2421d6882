/*
 * Lays out feed posts as a grid of thumbnails. The adapter stores posts in order and, as a
 * read-only list, exposes rows of up to three, building each row item on demand from a slice of
 * the posts. Each row binds its posts to the image views found by the ids in THUMBNAILS and passes
 * a tap to the shared listener with the tapped post. The number of cells per row comes only from
 * the length of THUMBNAILS, so the layout must contain all three ids.
 */
package com.seltatia.feed.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import com.renrevo.images.ImageLoader;
import com.seltatia.R;
import com.seltatia.common.OnItemClickListener;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts shown as thumbnails in rows of the given layout (three image views, post_thumbnail_1 to 3); a tap on one
 * tells the listener. As a list it holds the rows.
 */
public class PostsGalleryAdapter extends AbstractList<RecyclerItem> {
    private static final int[] THUMBNAILS = {R.id.post_thumbnail_1, R.id.post_thumbnail_2, R.id.post_thumbnail_3};

    private final int layoutId;
    private final ImageLoader imageLoader;
    private final OnItemClickListener<FeedPost> listener;
    private final List<FeedPost> posts = new ArrayList<>();

    public PostsGalleryAdapter(int layoutId, ImageLoader imageLoader, OnItemClickListener<FeedPost> listener) {
        this.layoutId = layoutId;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void add(FeedPost post) {
        posts.add(post);
    }

    @Override
    public RecyclerItem get(int row) {
        // Row r covers posts 3r to 3r+2. With 7 posts, get(2) is the slice from 6 to min(7, 9) =
        // 7, which is a single post.
        return new Row(posts.subList(row * THUMBNAILS.length, Math.min(posts.size(), (row + 1) * THUMBNAILS.length)));
    }

    @Override
    public int size() {
        // Ceiling division: 7 posts give (7 + 2) / 3 = 3 rows, 6 posts give 2 rows, and no posts
        // give 0.
        return (posts.size() + THUMBNAILS.length - 1) / THUMBNAILS.length;
    }

    static class Holder extends BaseViewHolder {
        final ImageView[] thumbnails = new ImageView[THUMBNAILS.length];

        @Override
        public void bindView(View view) {
            super.bindView(view);
            for (int i = 0; i < THUMBNAILS.length; i++) {
                thumbnails[i] = view.findViewById(THUMBNAILS[i]);
            }
        }
    }

    private class Row extends RecyclerItem<Holder> {
        private final List<FeedPost> rowPosts;

        Row(List<FeedPost> rowPosts) {
            // The slice is copied because a subList view of posts fails once more posts are added
            // to the backing list.
            this.rowPosts = new ArrayList<>(rowPosts);
        }

        @Override
        public Holder createViewHolder() {
            return new Holder();
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public void bind(Holder holder) {
            for (int i = 0; i < holder.thumbnails.length; i++) {
                ImageView thumbnail = holder.thumbnails[i];
                if (i < rowPosts.size()) {
                    FeedPost post = rowPosts.get(i);
                    thumbnail.setVisibility(View.VISIBLE);
                    imageLoader.load(post.imageUrl).into(thumbnail);
                    thumbnail.setOnClickListener(view -> listener.onItemClick(post));
                } else {
                    // INVISIBLE keeps the space of empty cells, so a short last row stays aligned
                    // with the rows above. The listener is cleared so a recycled view cannot
                    // report an old post.
                    thumbnail.setVisibility(View.INVISIBLE);
                    thumbnail.setOnClickListener(null);
                }
            }
        }
    }
}
