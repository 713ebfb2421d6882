/*
 * Shows a details feed for one map point. launch puts the latitude, longitude and title into the
 * intent, and onCreate reads them back into fields. The feed id, built from the two coordinates,
 * keys both the first fetch and the fetches of further pages.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

public class FeedForLocationDetailsActivity extends FeedBaseDetailsActivity {

    private double latitude;

    private double longitude;

    private String title;

    public static void launch(Activity activity, Double latitude, Double longitude, String title) {
        Intent intent = new Intent(activity, FeedForLocationDetailsActivity.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
        // The location fetch gets the coordinate-based id, the coordinates themselves, the fixed
        // "trending_local" value and the refresh flag.
        return feedDetailsFetcher.fetchLocation(getFeedId(), Double.valueOf(this.latitude), Double.valueOf(this.longitude), "trending_local", refresh);
    }

    @Override
    protected String getToolbarTitle() {
        return this.title;
    }

    @Override
    protected String getFeedId() {
        // For latitude 48.5 and longitude 2.25, the id is "48.5 2.25", so equal coordinates always
        // give the same feed id.
        return this.latitude + " " + this.longitude;
    }

    @Override
    protected b.b.l<FeedPage> fetchMore() {
        return feedDetailsFetcher.fetchFeedById(getFeedId());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Missing coordinate extras default to 0.0 and a missing title gives null, and all three
        // are set before super.onCreate so base-class code that runs there sees them.
        this.latitude = getIntent().getDoubleExtra("lat", 0.0d);
        this.longitude = getIntent().getDoubleExtra("lng", 0.0d);
        this.title = getIntent().getStringExtra("title");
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

    @Override
    protected void onResume() {
        super.onResume();
    }
}
