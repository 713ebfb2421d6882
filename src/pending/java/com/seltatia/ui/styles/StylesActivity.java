/*
 * Shows the chosen photo above a horizontal list of styles. Picking a style asks StyleFileStore
 * for a styled preview, with a progress bar shown until the preview is ready. Share buttons run
 * the final processing and pass the result file to ShareHelper. launch() must start this screen,
 * because onCreate reads the "image_path" extra it sets. The subscriptions holder lives from
 * onStart to onStop and carries both the style list stream and any share pipeline. pendingProcess
 * caches that pipeline until a different style is selected.
 */
package com.seltatia.ui.styles;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.helpers.ActivityHelper;
import com.seltatia.logic.settings.SubscriptionChecker;
import com.seltatia.logic.styles.ProcessingHelper;
import com.seltatia.logic.styles.ShareHelper;
import com.seltatia.logic.styles.StyleFileStore;
import com.seltatia.logic.styles.StylesRepository;
import com.seltatia.model.entities.ShareTarget;
import com.seltatia.model.entities.Style;
import com.seltatia.rx.SubscriptionHolder;
import com.seltatia.utils.analytics.AnalyticsTracker;
import com.seltatia.utils.apps.PackageUtils;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.SpacingItemDecoration;
import com.seltatia.widgets.TouchListener;

import java.io.File;

import javax.inject.Inject;

public class StylesActivity extends android.support.v7.a.w {

  @BindView(R.id.processed_image) AlphaImageView processedImage;
  @BindView(R.id.prisma_watermark) ImageView prismaWatermark;
  @BindView(R.id.original_image) ImageView originalImage;
  @BindView(R.id.styles_list) RecyclerView stylesList;
  @BindView(R.id.progress_layout) View progressLayout;
  @BindView(R.id.share_layout) View shareLayout;
  @BindView(R.id.styles_root_view) View rootView;
  @BindView(R.id.alpha_text) TextView alphaText;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.styles_back_button) View backButton;
  ProgressOverlay progressOverlay;

  @Inject StyleFileStore styleFileStore;
  @Inject StylesRepository stylesRepository;
  StylesAdapter stylesAdapter;
  @Inject com.a.a.i_2 imageLoader;
  ShareHelper shareHelper;

  private ProcessingHelper processingHelper;
  AnalyticsTracker analyticsTracker;
  @Inject SubscriptionChecker subscriptionChecker;

  /**
   * Set only by selectStyle. It is compared against style ids so that previews for a style the
   * user has left are not shown.
   */
  Style selectedStyle;
  private SubscriptionHolder subscriptions;
  boolean destroyed;
  private File imageFile;
  /**
   * Null until a share button is pressed after a style change; selectStyle resets it to null.
   */
  rx.Observable<File> pendingProcess;
  private ObjectAnimator progressAnimator;
  int strength;

  private TouchListener touchListener = new ImageTouchListener(this);
  private ImageLoadListener loadOptions = new ImageLoadListener(this, new ImageLoadCallback(this));

  /**
   * Animation is turned off twice: the NO_ANIMATION flag covers the new window, and
   * overridePendingTransition(0, 0) covers the caller's transition.
   */
  public static void launch(Activity activity, String imagePath) {
    Intent intent = new Intent(activity, StylesActivity.class).putExtra("image_path", imagePath);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.styles_activity);
    ActivityHelper.setup(this);
    ButterKnife.bind(this);
    processingHelper = new ProcessingHelper(this);
    shareHelper = new ShareHelper(this, rootView);
    analyticsTracker = new AnalyticsTracker(this);
    // Dagger fills the @Inject fields here, so styleFileStore, stylesRepository and imageLoader
    // must not be touched before this line.
    DaggerStylesComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).stylesModule(new StylesModule()).build().inject(this);
    // Relies on the "image_path" extra that launch() puts on the intent.
    imageFile = new File(getIntent().getStringExtra("image_path"));
    // The source must be set before any hasResult, process or getResult call, so every style
    // result comes from this image.
    styleFileStore.setSource(imageFile);
    imageLoader.a(imageFile).a(true).a().d().a(originalImage);
    setupStylesList();
    processedImage.setTouchListener(touchListener);
    backButton.setOnClickListener(v -> finish());
    setupShareButtons();
    // Created last, but onPause calls hide() on it, so it must exist by the time the activity can
    // pause.
    progressOverlay = new ProgressOverlay(this, rootView);
  }

  private void setupShareButtons() {
    setupShareButton(R.id.share_facebook, ShareTarget.FACEBOOK, "com.facebook.katana");
    setupShareButton(R.id.share_instagram, ShareTarget.INSTAGRAM, "com.instagram.android");
    setupShareButton(R.id.share_line, ShareTarget.LINE, "jp.naver.line.android");
    setupShareButton(R.id.share_wechat, ShareTarget.WECHAT, "com.tencent.mm");
    setupShareButton(R.id.share_weibo, ShareTarget.WEIBO, "com.sina.weibo");
    setupShareButton(R.id.share_others, ShareTarget.OTHERS, null);
    setupShareButton(R.id.download_button, ShareTarget.DOWNLOAD, null);
  }

  /**
   * A null packageName means the button does not depend on an installed app, as with Others and
   * Download. A named app that is missing hides its button.
   */
  private void setupShareButton(int viewId, ShareTarget shareTarget, String packageName) {
    View view = findViewById(viewId);
    if (packageName != null && !PackageUtils.isInstalled(this, packageName)) {
      view.setVisibility(View.GONE);
    }
    view.setOnClickListener(v -> processAndShare(shareTarget));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    destroyed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    progressOverlay.hide();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // A new holder is made on each start because onStop clears the old one. Style lists reach the
    // adapter on the main thread.
    subscriptions = SubscriptionHolder.create();
    subscriptions.add(stylesRepository.getStyles().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()), styles -> stylesAdapter.setStyles(styles));
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Clearing drops the style stream and any share pipeline still running, so no share callback
    // fires while the screen is stopped.
    subscriptions.clear();
  }

  private void processAndShare(ShareTarget target) {
    // The processed result is reused until another style is selected
    if (pendingProcess == null) {
      // Facebook always gets false; every other target gets the subscription checker's isActive
      // value.
      Boolean noPrisma = shouldWatermark(target);
      pendingProcess =
          processingHelper.process(
                  processedImage.getImageAlpha(),
                  strength,
                  noPrisma,
                  imageFile,
                  styleFileStore.getResult(selectedStyle.id),
                  analyticsTracker.getParams())
              .b(new ProcessedFileAction(this))
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
    // The share callback runs on the main thread because of the observeOn above.
    subscriptions.add(pendingProcess, file -> shareHelper.share(file, target));
  }

  private Boolean shouldWatermark(ShareTarget target) {
    return target == ShareTarget.FACEBOOK ? Boolean.valueOf(false) : subscriptionChecker.isActive();
  }

  private void setupStylesList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    stylesList.a(layoutManager);
    stylesList.a(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.span_16)));
    // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
    // change.
    stylesList.setHasFixedSize(true);
    // Clicks on a style tile come back through selectStyle.
    stylesAdapter = new StylesAdapter(this, this::selectStyle);
    stylesList.a(stylesAdapter);
  }

  private void selectStyle(Style style) {
    // Dropping the cached pipeline makes the next share process the newly chosen style.
    pendingProcess = null;
    selectedStyle = style;
    loadStyle(style);
  }

  private void loadStyle(Style style) {
    String styleId = style.id;
    // A stored result is shown at once. Otherwise the fake progress runs while the store renders
    // the style.
    if (styleFileStore.hasResult(styleId)) {
      hideProgressFor(styleId);
      showProcessedImage(styleId);
    } else {
      showProgress();
      styleFileStore.process(style)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .b(success -> {
          hideProgressFor(styleId);
          showProcessedImage(styleId);
        });
    }
  }

  private void showProgress() {
    processedImage.setVisibility(View.GONE);
    shareLayout.setVisibility(View.GONE);
    progressLayout.setVisibility(View.VISIBLE);

    // Cancelling the previous animator keeps two animations from driving the same bar after quick
    // re-selections.
    if (progressAnimator != null) {
      progressAnimator.cancel();
    }
    // The progress is timed, not real. It eases from 0 to 100 over 4000 ms and decelerates, so the
    // bar fills fast at first and then slows.
    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
    progressAnimator.setDuration(4000L);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.start();
  }

  private void showProcessedImage(String styleName) {
    // Ignores results for any style other than the current one, and does nothing before a style is
    // chosen.
    if (selectedStyle != null && selectedStyle.id.equals(styleName)) {
      progressOverlay.show();
      File previewFile = styleFileStore.getResult(styleName);
      shareLayout.setVisibility(View.VISIBLE);
      processedImage.setVisibility(View.VISIBLE);
      // Reset runs before the new preview loads, so the earlier style's image state does not carry
      // over.
      processedImage.reset();
      imageLoader.a(previewFile).a(true).a().d().a(loadOptions).a(processedImage);
    }
  }

  private void hideProgressFor(String styleId) {
    if (selectedStyle != null && selectedStyle.id.equals(styleId)) {
      progressLayout.setVisibility(View.GONE);
    }
  }
}
