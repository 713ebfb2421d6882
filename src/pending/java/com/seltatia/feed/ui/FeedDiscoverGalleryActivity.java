/*
 * Gallery form of the discovery feed, which fetches through feedGalleryFetcher under the id
 * "discovery_posts" and takes its title from the trending string.
 */
package com.seltatia.feed.ui;

import com.seltatia.R;
import com.seltatia.feed.FeedPage;

public class FeedDiscoverGalleryActivity extends FeedBaseGalleryActivity {

    @Override
    protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
        return feedGalleryFetcher.fetchDiscover(refresh);
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.trending_title);
    }

    @Override
    protected String getFeedId() {
        return "discovery_posts";
    }

    @Override
    protected b.b.l<FeedPage> fetchMore() {
        // Uses the same id literal as getFeedId.
        return feedGalleryFetcher.fetchFeedById("discovery_posts");
    }

    @Override
    protected void openDetails() {
        // Opens the discovery details screen with no extras, since that screen fetches its feed by
        // itself.
        FeedDiscoverDetailsActivity.launch(this);
    }
}
