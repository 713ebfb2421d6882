/*
 * Lets the user post or share an image made with a style. start passes the image path, style id
 * and style name as extras, which onCreate reads back before showing the image. The shared flag is
 * saved and restored so the style tracking event in onCreate is sent only while nothing has been
 * shared or posted. Sharing hands the image to SharePublisher; submitting needs a login, then
 * sends the post through PostSender and opens the home screen.
 */
package com.seltatia.feed.newpost.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.base.BaseActivity;
import com.seltatia.analytics.events.media.MediaType;
import com.seltatia.analytics.events.styles.StyleTracking;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.TermsUtils;
import com.seltatia.feed.newpost.NewPostComponent;
import com.seltatia.feed.newpost.domain.PostSender;
import com.seltatia.login.session.LoginManager;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.common.ActionListener;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.styles.sharing.SharePublisher;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.io.File;

import javax.inject.Inject;

public class FeedNewPostActivity extends BaseActivity {

  @Inject MyProfileService profileManager;
  @Inject LoginManager userSession;
  @Inject ImageLoader imageLoader;
  @Inject PostSender postSender;
  @Inject SharePublisher publisher;

  @BindView(R.id.feed_new_post_root_view) View feedNewPostRootView;
  @BindView(R.id.feed_new_post_toolbar) Toolbar toolbar;
  @BindView(R.id.post_image) ImageView postImage;
  @BindView(R.id.post_title_input) EditText postTitleInput;

  private File imageFile;
  private String styleId;
  private String styleName;
  /**
   * Set by shareTo and by a successful submitPost; kept in saved state under the state_shared key.
   */
  private boolean shared = false;

  public static void start(Activity activity, File imageFile, String styleId, String styleName) {
    // Keys must match the ones onCreate reads; imageFile must not be null, since its absolute path
    // is read here.
    activity.startActivity(new Intent(activity, FeedNewPostActivity.class)
        .putExtra("image_path", imageFile.getAbsolutePath())
        .putExtra("style_id", styleId)
        .putExtra("style_name", styleName));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_new_post_activity);
    ButterKnife.bind(this);
    // Runs after ButterKnife.bind; no injected field is used before this point.
    NewPostComponent.builder().parent(PrismaApplication.ApplicationGraph.component(this)).build().inject(this);
    new ToolbarConfigurator(this, toolbar).setTitle(getString(R.string.share_to_prisma_title));
    // Requires the image_path extra; new File throws NullPointerException on a null path.
    imageFile = new File(getIntent().getStringExtra("image_path"));
    styleId = getIntent().getStringExtra("style_id");
    styleName = getIntent().getStringExtra("style_name");
    if (savedInstanceState != null) {
      // After recreation this keeps the tracking event below from repeating once the user has
      // shared or posted.
      shared = savedInstanceState.getBoolean("state_shared", false);
    }
    loadImage();
    // Track the style only while the image has not been shared or posted yet.
    if (!shared && styleName != null) {
      StyleTracking.tracker.track(styleName, MediaType.PHOTO).send();
    }
  }

  private void loadImage() {
    final ImageOptions options = new ImageOptions().centerCrop();
    // Center-cropped into postImage, loaded from the local file path.
    imageLoader.load(imageFile.getPath()).apply(options).into(postImage);
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void onSaveInstanceState(Bundle saveInstanceState, PersistableBundle outPersistentState) {
    // Both save overloads write the same key, so the flag is stored whichever one the system
    // calls.
    saveInstanceState.putBoolean("state_shared", shared);
    super.onSaveInstanceState(saveInstanceState, outPersistentState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("state_shared", shared);
  }

  @OnClick(R.id.post_submit)
  public void onSubmitClick() {
    submitPost();
  }

  @OnClick(R.id.post_share)
  public void onShareClick() {
    shareTo(SharePublisher.ShareTarget.OTHERS);
  }

  private void shareTo(SharePublisher.ShareTarget target) {
    // Set before publishing, regardless of what publish then does.
    shared = true;
    publisher.publish(this, feedNewPostRootView, target, styleName, imageFile);
  }

  private void submitPost() {
    // Logged out shows the login dialog. Otherwise the post is sent and the user goes home.
    if (!userSession.isLoggedIn()) {
      LoginDialogFragment.Companion.show(
          getSupportFragmentManager(),
          new ActionListener() {
            @Override
            public void onAction() {
              // Re-runs the check after login.
              submitPost();
            }
          },
          new ActionListener() {
            @Override
            public void onAction() {
              // Opens the terms when the login dialog asks for them.
              TermsUtils.INSTANCE.open(FeedNewPostActivity.this);
            }
          }
      );
    } else {
      // The title is trimmed, so a title of only spaces is sent as an empty string.
      postSender.send(getPostTitle(), styleId, styleName, imageFile);
      shared = true;
      openHome();
    }
  }

  private String getPostTitle() {
    return postTitleInput.getText().toString().trim();
  }

  private void openHome() {
    // Opens HomeActivity in its default start mode; this activity is not finished here.
    HomeActivity.start((Activity) this, HomeActivity.DEFAULT_START_MODE);
  }
}
