/*
 * Shows the details list for the trending discovery feed, giving the base details screen its
 * title, the fixed feed id "discovery_posts" and its fetch calls on feedDetailsFetcher.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.R;
import com.seltatia.feed.FeedPage;

public class FeedDiscoverDetailsActivity extends FeedBaseDetailsActivity {

    public static void launch(Activity activity) {
        // No extras are needed, because every value this screen uses is fixed in the class.
        activity.startActivity(new Intent(activity, FeedDiscoverDetailsActivity.class));
    }

    @Override
    protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
        // The refresh flag is passed unchanged to fetchDiscover.
        return feedDetailsFetcher.fetchDiscover(refresh);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.trending_title);
    }

    @Override
    protected String getFeedId() {
        return "discovery_posts";
    }

    @Override
    protected b.b.l<FeedPage> fetchMore() {
        // Further pages are requested with the same literal that getFeedId returns, so the two
        // values must stay equal.
        return feedDetailsFetcher.fetchFeedById("discovery_posts");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
