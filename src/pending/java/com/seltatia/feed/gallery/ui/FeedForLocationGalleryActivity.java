/*
 * Gallery of the feed around a point, built on FeedBaseGalleryActivity. It reads the coordinates
 * and title from the intent and keys the feed and the saved selection by the coordinates. It loads
 * the "trending_local" feed for that point and opens the location details screen with the same
 * values.
 */
package com.seltatia.feed.gallery.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.data.FeedPage;
import com.seltatia.feed.detail.ui.FeedForLocationDetailsActivity;

public class FeedForLocationGalleryActivity extends FeedBaseGalleryActivity {

    private double lat;
    private double lng;
    private String title;

    public static void start(Activity context, Double lat, Double lng, String area) {
        final Intent intent = new Intent(context, FeedForLocationGalleryActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", area);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because the base onCreate calls getFeedTitle; missing
        // coordinates default to 0.0.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getFeedTitle() {
        return title;
    }

    @Override
    protected String getFeedId() {
        // Joins the two doubles with a space, e.g. lat 12.5 and lng -3.0 give "12.5 -3.0". This
        // string keys both the feed and the saved selection.
        return lat + " " + lng;
    }

    @Override
    protected Observable<FeedPage> loadFeedPage(boolean fetchFresh) {
        // The fetchFresh flag is passed through as the last argument.
        return feedRepository.loadLocationFeed(getFeedId(), Double.valueOf(lat), Double.valueOf(lng), "trending_local", fetchFresh);
    }

    @Override
    protected Observable<FeedPage> loadFeedInfo() {
        return feedRepository.loadFeedInfo(getFeedId());
    }

    @Override
    protected void openDetails() {
        FeedForLocationDetailsActivity.start(this, Double.valueOf(lat), Double.valueOf(lng), title);
    }
}
