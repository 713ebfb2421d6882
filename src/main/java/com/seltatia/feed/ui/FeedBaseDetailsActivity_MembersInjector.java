/*
 * Sets the three injected fields of FeedBaseDetailsActivity from dependencies passed in; the class
 * holds no state of its own.
 */
package com.seltatia.feed.ui;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.detail.ui.PostItemFactory;

/**
 * Fills the post details screens' injected fields for FeedComponent.
 */
public final class FeedBaseDetailsActivity_MembersInjector {
    private FeedBaseDetailsActivity_MembersInjector() {
    }

    public static void injectMembers(FeedBaseDetailsActivity activity, ImageLoader imageLoader, PostItemFactory itemFactory,
                                     FeedRepository feedRepository) {
        activity.imageLoader = imageLoader;
        activity.itemFactory = itemFactory;
        // The repository is stored under the field name feedSource, so code in the activity reads
        // it by that name.
        activity.feedSource = feedRepository;
    }
}
