/*
 * Gallery of posts near one map point. The coordinates and title come in through intent extras,
 * and the feed id built from the coordinates is used both for the first page and for later pages.
 * When details are opened, the same three values are passed on.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

public class FeedForLocationGalleryActivity extends FeedBaseGalleryActivity {

    private double latitude;

    private double longitude;

    private String title;

    /**
     * Stores the coordinates under "lat" and "lng" and the title under "title", the keys that
     * onCreate reads back.
     */
    public static void launch(Activity activity, Double latitude, Double longitude, String title) {
        Intent intent = new Intent(activity, FeedForLocationGalleryActivity.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
        return feedGalleryFetcher.fetchLocation(getFeedId(), Double.valueOf(this.latitude), Double.valueOf(this.longitude), "trending_local", refresh);
    }

    @Override
    protected String getToolbarTitle() {
        return this.title;
    }

    @Override
    protected String getFeedId() {
        // For latitude 48.5 and longitude 2.25, the id is "48.5 2.25", shared by fetchFeed and
        // fetchMore.
        return this.latitude + " " + this.longitude;
    }

    @Override
    protected b.b.l<FeedPage> fetchMore() {
        return feedGalleryFetcher.fetchFeedById(getFeedId());
    }

    @Override
    protected void openDetails() {
        // Passing the same coordinates lets the details screen build the identical feed id.
        FeedForLocationDetailsActivity.launch(this, Double.valueOf(this.latitude), Double.valueOf(this.longitude), this.title);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Extras are read before super.onCreate so the fields hold values before base-class code
        // uses them, and absent coordinates become 0.0.
        this.latitude = getIntent().getDoubleExtra("lat", 0.0d);
        this.longitude = getIntent().getDoubleExtra("lng", 0.0d);
        this.title = getIntent().getStringExtra("title");
        super.onCreate(bundle);
    }
}
