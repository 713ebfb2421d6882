/*
 * Supplies a Feed by taking a FeedSource from the provider and passing it to the module's
 * createFeed.
 */
package com.seltatia.feed;

import com.seltatia.data.FeedSource;
import com.seltatia.feed.core.Feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFeedFactory implements Factory<Feed> {
    private FeedModule module;
    private Provider<FeedSource> sourceProvider;

    public ProvideFeedFactory(FeedModule module, Provider<FeedSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Feed get() {
        // Each call makes a new Feed, because the chain below calls sourceProvider.get() and
        // createFeed every time and caches nothing.
        return provideFeed();
    }

    public Feed provideFeed() {
        return provideFeedFromProvider(this.module, this.sourceProvider);
    }

    public static Feed provideFeedFromProvider(FeedModule paramFeedModule, Provider<FeedSource> paramProvider) {
        // The provider is read at call time, so its source can change between calls.
        return provideFeedChecked(paramFeedModule, paramProvider.get());
    }

    public static Feed provideFeedChecked(FeedModule paramFeedModule, FeedSource paramFeedSource) {
        // A null result from createFeed becomes a NullPointerException carrying this message
        // instead of being returned.
        return Preconditions.checkNotNull(paramFeedModule.createFeed(paramFeedSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
