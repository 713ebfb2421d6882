/*
 * Gallery screen for the trending feed, plugged into FeedBaseGalleryActivity. It gives a literal
 * title, the "trending_posts" feed type, and observables for fresh and cached posts. When the base
 * class requests details, it opens FeedTrendingDetailsActivity.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;

import com.seltatia.feed.PostsPage;
import com.seltatia.settings.data.FeedParams;

public class FeedTrendingGalleryActivity extends FeedBaseGalleryActivity {

  public static void start(Activity source) {
    source.startActivity(new Intent(source, FeedTrendingGalleryActivity.class));
  }

  @Override protected String getScreenTitle() {
    // The title here is a literal, while the details screen takes its title from a string
    // resource.
    return "Trending";
  }

  @Override protected String getFeedType() {
    return "trending_posts";
  }


  @Override protected i.c_2<PostsPage> createPostsObservable() {
    FeedParams settings = feedParamsProvider.get();
    // settings.first and settings.second pass through unchanged, with the same false flag the
    // details screen sends.
    return feedService.loadPosts("trending_posts", settings.first, settings.second, false);
  }

  @Override protected i.c_2<PostsPage> createCachedObservable() {
    return feedService.loadCachedPosts("trending_posts");
  }

  @Override protected void openDetails() {
    FeedTrendingDetailsActivity.start(this);
  }
}
