/*
 * Details screen for the trending feed, plugged into FeedBaseDetailsActivity. It supplies a title
 * from string resources, the feed type "trending_posts", and two observables. One loads fresh
 * posts using the current feed parameters; the other reads cached posts for the same type. The
 * lifecycle overrides only call their super methods.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.PostsPage;
import com.seltatia.settings.data.FeedParams;

public class FeedTrendingDetailsActivity extends FeedBaseDetailsActivity {
  public static void start(Activity source) {
    source.startActivity(new Intent(source, FeedTrendingDetailsActivity.class));
  }

  @Override public String getScreenTitle() {
    return getString(com.renrevo.R.string.trending_title);
  }

  @Override protected String getFeedType() {
    return "trending_posts";
  }

  @Override protected i.c_2<PostsPage> createPostsObservable() {
    // Parameters are read through the provider on each call, so a new observable picks up whatever
    // settings are current at that moment.
    FeedParams settings = feedParamsProvider.get();
    // The same "trending_posts" string is used for the fresh load, the cache lookup and
    // getFeedType, so all three refer to one feed.
    return feedService.loadPosts("trending_posts", settings.first, settings.second, false);
  }

  @Override protected i.c_2<PostsPage> createCachedObservable() {
    return feedService.loadCachedPosts("trending_posts");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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
