/*
 * Shows a chosen image and, when the button is pressed, uploads it as a new post with a style id,
 * then opens the home feed. start puts the image path and style id into the intent, and onCreate
 * reads them back under the same keys. onCreate also injects the feed service and image loader,
 * shows the image, wires the button and creates the subscription holder. onDestroy unsubscribes
 * that holder.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.FeedService;
import com.seltatia.model.Post;
import com.seltatia.rx.SimpleSubscriber;
import com.seltatia.rx.SubscriptionHolder;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;

import javax.inject.Inject;

public class FeedNewPostActivity extends BaseActivity {

  @BindView(R.id.feed_new_post_toolbar) Toolbar toolbar;
  @BindView(R.id.post_image) ImageView postImage;
  @BindView(R.id.add_post_button) Button addPostButton;

  @Inject FeedService postService;
  @Inject RequestManager glideManager;

  private SubscriptionHolder subscriptions;

  private File imageFile;
  private String styleId;

  private void uploadPost() {
    // Each post is sent with this fixed literal as its description; nothing typed by the user is
    // read.
    String description = "test test";
    i.c_2<Post> observable = postService.createPost(description, styleId, imageFile)
      .b(i.g.a_2.b())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

    subscriptions.subscribe(observable, new SimpleSubscriber<Post>() {
      @Override public void onCompleted() {}

      @Override public void onNext(Post post) {
        // On success the home feed screen is opened; this activity is not finished here.
        openHome();
      }

      @Override public void onError(Throwable error) {
        // Failures are only logged. The screen stays open and the button still works, so pressing
        // it calls uploadPost again.
        timber.log.Timber.e(error, "failed to upload");
      }
    });
  }

  /**
   * imageFile must not be null, since its path is read here. The two extra keys must match the
   * ones onCreate reads.
   */
  public static void start(Activity source, File imageFile, String styleId) {
    source.startActivity(new Intent(source, FeedNewPostActivity.class)
      .putExtra("image_path", imageFile.getAbsolutePath())
      .putExtra("style_id", styleId)
    );
  }

  private void openHome() {
    HomeActivity.start(this, HomeActivity.FEED_SCREEN);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_new_post_activity);

    // Binding has to come before toolbar, postImage and addPostButton are used below.
    ButterKnife.bind(this);
    
    // Injects postService and glideManager
    DaggerFeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    new ToolbarController(this, toolbar).setTitle(getString(R.string.share_to_prisma_title));

    // If the "image_path" extra is missing, getStringExtra returns null and the File constructor
    // throws NullPointerException.
    imageFile = new File(getIntent().getStringExtra("image_path"));
    styleId = getIntent().getStringExtra("style_id");

    glideManager.load(imageFile).into(postImage);
    addPostButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        uploadPost();
      }
    });

    // The holder is ready before onCreate returns, so a click that calls uploadPost always finds
    // it set.
    subscriptions = SubscriptionHolder.create();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    subscriptions.unsubscribe();
  }
}
