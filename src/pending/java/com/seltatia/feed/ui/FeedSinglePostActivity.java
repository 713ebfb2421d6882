package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

public class FeedSinglePostActivity extends FeedBaseDetailsActivity {

  private String postId;

  /**
   * The extra is written under "post_id"; onCreate reads it back with the same key.
   */
  public static Intent createIntent(Activity activity, String postId) {
    Intent intent = new Intent(activity, FeedSinglePostActivity.class);
    intent.putExtra("post_id", postId);
    return intent;
  }

  @Override protected b.b.l<FeedPage> fetchFeed(boolean refresh) {
    return FeedDetailsFetcher.fetchPost(postId, refresh);
  }

  @Override protected String getToolbarTitle() {
    return "";
  }

  @Override protected String getFeedId() {
    return postId;
  }

  @Override protected b.b.l<FeedPage> fetchMore() {
    // A single post has no further page, so null is returned.
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, so postId is already set if the base class fetches or asks for
    // the feed id during creation.
    postId = getIntent().getStringExtra("post_id");
    super.onCreate(savedInstanceState);
  }
}
