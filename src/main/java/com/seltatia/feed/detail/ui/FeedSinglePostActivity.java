/*
 * Shows one feed post in the shared details screen. createIntent stores the post id under
 * "post_id" and onCreate reads it back. The fetch hook then loads that post through feedSource,
 * and getFeedId reports the same id.
 */
package com.seltatia.feed.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.data.FeedPage;
import com.seltatia.feed.ui.FeedBaseDetailsActivity;

import io.reactivex.Observable;

public class FeedSinglePostActivity extends FeedBaseDetailsActivity {

  private String postId;

  public static Intent createIntent(Activity activity, String postId) {
    Intent intent = new Intent(activity, FeedSinglePostActivity.class);
    intent.putExtra("post_id", postId);
    return intent;
  }

  @Override protected Observable<FeedPage> fetchFeed(boolean refresh) {
    return feedSource.getPost(postId);
  }

  @Override protected String getToolbarTitle() {
    return "";
  }

  @Override protected String getFeedId() {
    return postId;
  }

  @Override protected Observable<FeedPage> fetchMore() {
    // A single post has no further page.
    return Observable.empty();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate so postId is already set while the base class's onCreate runs.
    postId = getIntent().getStringExtra("post_id");
    super.onCreate(savedInstanceState);
  }
}
