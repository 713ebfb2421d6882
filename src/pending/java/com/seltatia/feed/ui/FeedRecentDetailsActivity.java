/*
 * Shows the recent-posts feed in the shared details screen. The first page comes from
 * FeedDetailsFetcher.fetchDetails with the "recent_posts" id and the "recent" kind, later pages
 * come from fetchCached for the same id, and the title comes from a string resource.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.R;
import com.seltatia.feed.FeedPage;

public class FeedRecentDetailsActivity extends FeedBaseDetailsActivity {

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, FeedRecentDetailsActivity.class));
  }

  @Override protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
    // The id matches getFeedId and fetchMore, so all three hooks use the same "recent_posts" key;
    // refresh is passed through unchanged.
    return FeedDetailsFetcher.fetchDetails("recent_posts", null, null, "recent", refresh);
  }

  @Override public String getToolbarTitle() {
    return getString(R.string.recent_title);
  }

  @Override protected String getFeedId() {
    return "recent_posts";
  }

  @Override protected b.b.l<FeedPage> fetchMore() {
    return FeedDetailsFetcher.fetchCached("recent_posts");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
