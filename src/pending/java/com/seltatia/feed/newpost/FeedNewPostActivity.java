/*
 * Screen where the user previews a styled image, enters a title, and either submits it as a feed
 * post or shares it elsewhere. start() packs the image path, style id and style name into intent
 * extras, and onCreate reads them back. The shared flag records whether a submit or share
 * happened. It survives recreation through the saved state. It stops the view event from being
 * sent again and decides whether finish sends a share event. Submission first requires a login and
 * then checks whether the profile is restricted.
 */
package com.seltatia.feed.newpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageLoaderOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.content.ContentType;
import com.seltatia.analytics.sharing.ShareEventTracker;
import com.seltatia.analytics.sharing.ViewEventTracker;
import com.seltatia.common.Action;
import com.seltatia.feed.ui.FeedUiLauncher;
import com.seltatia.login.LoginManager;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.profile.ProfileManager;
import com.seltatia.styles.StyleShareHelper;
import com.seltatia.styles.sharing.ShareDestination;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.io.File;

import javax.inject.Inject;

public class FeedNewPostActivity extends BaseActivity {

    /**
     * Bound fields are package-private so FeedNewPostActivity_ViewBinding can assign them.
     */
    @BindView(R.id.feed_new_post_root_view)
    View feedNewPostRootView;

    @BindView(R.id.feed_new_post_toolbar)
    Toolbar toolbar;

    @BindView(R.id.post_image)
    ImageView postImage;

    @BindView(R.id.post_title_input)
    EditText postTitleInput;

    @Inject
    NewPostManager newPostManager;

    @Inject
    ProfileManager profileManager;

    @Inject
    LoginManager loginManager;

    @Inject
    ImageLoader imageLoader;

    /**
     * Built from the image_path extra. It is both the image shown and the file submitted or
     * shared.
     */
    private File imageFile;

    private String styleId;

    private String styleName;

    /**
     * Set by share() and by a successful submit. It is restored from "state_shared" after
     * recreation.
     */
    private boolean shared = false;

    /**
     * Built in onCreate once the root view is bound, because sharing reports through that view.
     */
    private StyleShareHelper styleShareHelper;

    /**
     * Requires both imageFile and postImage to be set, so onCreate calls it only after binding and
     * reading the extras.
     */
    private void loadImage() {
        ImageLoaderOptions options = new ImageLoaderOptions().withDefaults();
        imageLoader.loadFile(imageFile).apply(options).into(postImage);
    }

    /**
     * The file must be non-null, since its absolute path is read to build the extra.
     */
    public static void start(Activity activity, File file, String styleId, String styleName) {
        activity.startActivity(new Intent(activity, FeedNewPostActivity.class)
                .putExtra("image_path", file.getAbsolutePath())
                .putExtra("style_id", styleId)
                .putExtra("style_name", styleName));
    }

    private void share(ShareDestination destination) {
        // The flag is set before sharing starts, so finish does not send its event even if sharing
        // fails afterwards.
        shared = true;
        styleShareHelper.share(destination, styleName, imageFile);
    }

    private void submitPost() {
        if (!loginManager.isLoggedIn()) {
            // retry the submission once the user has logged in
            LoginDialogFragment.Launcher.show(getSupportFragmentManager(), new Action() {
                @Override
                public void run() {
                    submitPost();
                }
            });
        } else if (profileManager.getProfile().isRestricted()) {
            // A restricted profile is sent to the feed UI without submitting anything.
            FeedUiLauncher.launch(FeedNewPostActivity.this);
        } else {
            // The trimmed title may be empty and is sent as is.
            newPostManager.submit(new NewPostManager.NewPostRequest(getShareTitle(), styleId, styleName, imageFile));
            shared = true;
            openHomeActivity();
        }
    }

    private String getShareTitle() {
        // Surrounding spaces are dropped, so "  Sunset " becomes "Sunset".
        return postTitleInput.getText().toString().trim();
    }

    private void openHomeActivity() {
        HomeActivity.start(this, HomeActivity.TAB_INDEX_1, false);
    }

    @OnClick(R.id.post_submit)
    public void onSubmitClick() {
        submitPost();
    }

    @OnClick(R.id.post_share)
    public void onShareClick() {
        share(ShareDestination.OTHERS);
    }

    @Override
    public void finish() {
        // The share event is sent only when neither a submit nor a share happened.
        if (!shared) {
            ShareEventTracker.INSTANCE.event(styleName, ContentType.PHOTO).send();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_new_post_activity);
        ButterKnife.bind(this);

        FeedNewPostComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        new ToolbarConfigurator(this, toolbar).setTitle(getString(R.string.share_to_prisma_title));

        // Requires the image_path extra that start() sets. new File(null) throws
        // NullPointerException.
        imageFile = new File(getIntent().getStringExtra("image_path"));
        styleId = getIntent().getStringExtra("style_id");
        styleName = getIntent().getStringExtra("style_name");

        // The flag is restored before the view-event check below, so recreation after a share does
        // not count another view.
        if (savedInstanceState != null) {
            shared = savedInstanceState.getBoolean("state_shared", false);
        }

        loadImage();
        styleShareHelper = new StyleShareHelper(this, null, null, feedNewPostRootView);

        if (!shared) {
            ViewEventTracker.INSTANCE.event(styleName, ContentType.PHOTO).send();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is stored before super so it is part of the saved state.
        outState.putBoolean("state_shared", shared);
        super.onSaveInstanceState(outState);
    }
}
