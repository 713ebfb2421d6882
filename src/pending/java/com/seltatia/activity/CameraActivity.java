/*
 * Drives a camera screen that captures or picks a photo, sends it off to be restyled, and shows
 * the styled result over the original with adjustable blending. Lifecycle methods bind views,
 * check permissions and open the camera. Most user actions and background results arrive as
 * UiEvents on the main thread through onEvent, which swaps fragments in shutter_layout and toggles
 * the overlapping image, progress and crop views. Requests handed to spiceManager with this
 * activity as listener are tracked in pendingRequest and answered by the two a overloads, which
 * chain further requests and end in a download of the result URL. The fields filePath, imageId,
 * styleModel and imageHash carry the current photo and style between these handlers.
 */
package com.seltatia.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.fragment.CropFragment;
import com.seltatia.fragment.ShutterFragment;
import com.seltatia.fragment.StylesFragment;
import com.seltatia.network.PrismaDownloadPolicy;
import com.seltatia.network.PrismaSpiceService;
import com.seltatia.network.listener.AppInstallListener;
import com.seltatia.network.listener.StyleRequestListener;
import com.seltatia.network.model.Style;
import com.seltatia.network.model.UploadResponse;
import com.seltatia.network.request.AppInstallRequest;
import com.seltatia.network.request.ImageUploadRequest;
import com.seltatia.network.request.PrismaUploadRequest;
import com.seltatia.network.request.StylesRequest;
import com.seltatia.network.request.StylizeRequest;
import com.seltatia.task.ArtworkColorTask;
import com.seltatia.task.MixImageTask;
import com.seltatia.task.OpenCameraTask;
import com.seltatia.task.PixelAlphaTask;
import com.seltatia.task.ReleaseCameraTask;
import com.seltatia.ui.view.AlphaImageView;
import com.seltatia.ui.view.CameraPreview;
import com.seltatia.util.AppInstallChecker;
import com.seltatia.util.ArtworkCache;
import com.seltatia.util.UiEvent;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends BaseCropActivity implements View.OnTouchListener,
    Animation.AnimationListener,
    com.c.a.a.e.a.c_2<UploadResponse>, ProviderInstaller.ProviderInstallListener,
    OpenCameraTask.Listener, AlphaImageView.AlphaListener {

  /**
   * Not bound by ButterKnife, so every use here checks it for null first.
   */
  UCropView cropView;
  @BindView(R.id.surface_layout)
  FrameLayout surfaceLayout;
  @BindView(R.id.preview_layout)
  RelativeLayout previewLayout;
  @BindView(R.id.original_image)
  ImageView originalImage;
  @BindView(R.id.processed_image)
  AlphaImageView processedImage;
  @BindView(R.id.crop_grid)
  View cropGrid;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.progress_layout)
  RelativeLayout progressLayout;
  @BindView(R.id.alpha_text)
  TextView alphaText;
  @BindView(R.id.watermark)
  ImageView watermark;
  @BindView(R.id.crop_layout)
  FrameLayout cropLayout;
  @BindView(R.id.blending_hint_layout)
  RelativeLayout blendingHint;
  @BindView(R.id.blenging_tip_round)
  View blendingTipRound;
  private Camera camera;
  private Handler uiHandler;
  private CameraPreview cameraPreview;
  private com.c.a.a.a_2 spiceManager;
  private String filePath;
  private String artworkPath;
  private String imageId;
  /**
   * Zero means no color has been calculated yet; ARTWORK_COLOR_CALCULATED sets it, and the
   * watermark only takes it when it is non-zero.
   */
  private int artworkColor = 0;
  /**
   * Maps each style model to the time it was last picked, and is passed to StylesFragment every
   * time the style list is shown.
   */
  private HashMap<String, Long> styleUsageTimes = new HashMap<>();
  /**
   * Camera facing index, switched between 0 and 1 by toggleCameraFacing and passed to
   * OpenCameraTask.
   */
  int cameraFacing = 0;
  private Camera.ShutterCallback shutterCallback = new CameraShutterCallback(this);
  String styleModel;
  String imageHash;
  private Camera.PictureCallback rawCallback = new RawPictureCallback(this);
  private ArrayList<String> flashModes;
  private Camera.PictureCallback jpegCallback = new JpegPictureCallback(this);
  /**
   * Set by enqueueRequest and cleared in applyStyle, onBackPressed and the upload error branch;
   * the failure handler checks its type to decide whether to retry as a file upload.
   */
  com.c.a.a.e.l pendingRequest;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);
    ButterKnife.bind(this);
    // Restores a photo that was in progress before recreation. ImageId is read only when FilePath
    // was saved, matching onSaveInstanceState, which writes both together.
    if (savedInstanceState != null && savedInstanceState.containsKey("FilePath")) {
      filePath = savedInstanceState.getString("FilePath", null);
      imageId = savedInstanceState.getString("ImageId", null);
      // styleModel is still null at this point, so loadSelectedImage only fills the preview and
      // starts its tasks, with no upload.
      if (filePath != null)
        loadSelectedImage();
    }
    spiceManager = new com.c.a.a.a_2(PrismaSpiceService.class);
    ShutterFragment shutterFragment = new ShutterFragment();
    // After recreation the fragment manager restores the existing fragment, so only a fresh start
    // adds one; otherwise the instance made above is discarded.
    if (savedInstanceState == null)
      getSupportFragmentManager().beginTransaction().add(R.id.shutter_layout, shutterFragment).commit();
    uiHandler = new Handler();
    originalImage.setOnTouchListener(new OriginalImageTouchListener(this));
    processedImage.setAlphaListener(this);
    // Runs asynchronously, and the outcome arrives in onProviderInstalled or
    // onProviderInstallFailed.
    ProviderInstaller.installIfNeededAsync(this, this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The camera is released and the preview removed on every stop, so each onStart has to reopen
    // it, which happens through requestPermissions once both permissions are granted.
    releaseCamera();
    surfaceLayout.removeAllViews();
    // Together with the register call in onStart, this keeps onEvent receiving events only between
    // start and stop.
    EventBus.getDefault().unregister(this);
    spiceManager.c();
  }

  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
    spiceManager.a(this);
    StylesRequest styleRequest = new StylesRequest();
    // Sends the styles request under the cache key styles_cache, and its result goes to
    // StyleRequestListener rather than to this activity.
    spiceManager.a(styleRequest, "styles_cache", 3000,
        new StyleRequestListener());
    // The install registration request is sent only while the application does not yet report it
    // as registered.
    if (!PrismaApplication.getInstance().isInstallRegistered()) {
      spiceManager.a(new AppInstallRequest(),
          new AppInstallListener());
    }
    // A null callback makes PermissionListener open the camera and post PERMISSIONS_GRANTED once
    // both permissions are granted.
    requestPermissions(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    spiceManager = null;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved when there is no file, so onCreate restores state only when a photo had
    // been selected.
    if (filePath != null) {
      outState.putString("FilePath", filePath);
      outState.putString("ImageId", imageId);
    }
  }

  private void startCameraTask() {
    // Passes the current camera, which may be null after a release, together with the facing; the
    // opened camera comes back through onCameraOpened.
    new OpenCameraTask(cameraFacing, this.camera, this).execute();
  }

  private void toggleCameraFacing() {
    // Only 0 and 1 are used here: 0 becomes 1, and any other value becomes 0.
    if (cameraFacing == 0)
      cameraFacing = 1;
    else
      cameraFacing = 0;
  }

  private void releaseCamera() {
    if (camera != null) {
      // The field is cleared at once, so later code sees no camera while the task releases the old
      // one.
      new ReleaseCameraTask(camera).execute();
      camera = null;
    }
  }

  private void showStyles() {
    // Clears the current photo and style state before moving to the style list; the swap goes on
    // the back stack so that back returns to the previous fragment.
    imageId = null;
    filePath = null;
    styleModel = null;
    imageHash = null;
    cropGrid.setVisibility(View.GONE);
    originalImage.setVisibility(View.VISIBLE);
    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
        R.anim.slide_out_to_left,
        R.anim.slide_in_from_left,
        R.anim.slide_out_to_right)
        .replace(R.id.shutter_layout, StylesFragment.newInstance(styleUsageTimes))
        .addToBackStack(null).commit();
  }

  private void loadSelectedImage() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.shutter_layout);
    // The preview switches to the photo only while the style list occupies shutter_layout, and the
    // image is set only when none is shown yet, so an existing image is kept.
    if (fragment != null && fragment instanceof StylesFragment) {
      Uri uri = Uri.fromFile(new File(filePath));
      if (cropView != null) {
        cropView.setVisibility(View.GONE);
      }
      previewLayout.setVisibility(View.VISIBLE);
      if (originalImage.getDrawable() == null)
        originalImage.setImageURI(uri);
    }

    // When a style is already chosen, the photo is uploaded at once; otherwise the upload waits
    // for applyStyle.
    if (styleModel != null) {
      ImageUploadRequest request = new ImageUploadRequest(new File(filePath), styleModel);
      enqueueRequest(request);
    }
    // Both tasks start on every load, whichever branch ran above.
    new PixelAlphaTask(this).execute();
    new ArtworkColorTask(filePath).execute();
  }

  private void loadFlashModes() {
    // The supported modes are copied into a new list, or an empty list when the camera reports
    // none, and posted on the bus; an exception while reading parameters skips the post.
    try {
      if (camera.getParameters().getSupportedFlashModes() != null)
        flashModes = new ArrayList<>(camera.getParameters().getSupportedFlashModes());
      else
        flashModes = new ArrayList<>();
      EventBus.getDefault().post(flashModes);
    } catch (Exception e) {
      return;
    }
  }

  private void enqueueRequest(com.c.a.a.e.l request) {
    // Replaces any earlier tracked request, so onBackPressed, applyStyle and the error handler
    // only ever see the newest one.
    pendingRequest = request;
    spiceManager.a(pendingRequest, this);
  }

  final void showCropPreview() {
    // Resets the preview to the crop state: the progress, styled image, watermark, original image
    // and alpha label are hidden and cleared, and queued uiHandler callbacks are dropped before
    // setupCropView runs.
    progressBar.setProgress(0);
    progressLayout.setVisibility(View.GONE);
    cropGrid.setVisibility(View.VISIBLE);
    previewLayout.setVisibility(View.VISIBLE);
    if (cropView != null) {
      cropView.setVisibility(View.VISIBLE);
    }
    processedImage.setImageDrawable(null);
    processedImage.setVisibility(View.GONE);
    watermark.setVisibility(View.GONE);
    originalImage.setImageDrawable(null);
    originalImage.setVisibility(View.GONE);
    uiHandler.removeCallbacksAndMessages(null);
    alphaText.setVisibility(View.GONE);
    setupCropView();
  }

  private void applyStyle() {
    progressLayout.setVisibility(View.VISIBLE);
    hideBlendingHint();
    watermark.setVisibility(View.GONE);
    alphaText.setVisibility(View.GONE);
    uiHandler.removeCallbacksAndMessages(null);
    // placeholderView is originalImage when that view has a drawable, and cropView otherwise.
    View placeholderView = originalImage;
    if (originalImage.getDrawable() == null) {
      placeholderView = cropView;
    }
    c.a.a.a_2.a(this).a(50).b(2).a(placeholderView)
        .a(originalImage);
    processedImage.setImageDrawable(null);
    Log.i(CameraActivity.class.getName(), "Style picked");
    // cancel the pending request
    if (pendingRequest != null) {
      spiceManager.a(pendingRequest);
      pendingRequest = null;
    }
    // check if artwork already exists
    String artWork = ArtworkCache.getCachedArtwork(this, imageHash, styleModel);
    if (artWork != null) {
      EventBus.getDefault().post(
          new UiEvent(UiEvent.EventType.ARTWORK_DOWNLOADED, artWork));
    } else {
      // stylize the already uploaded image
      if (imageId != null) {
        StylizeRequest styleRequest = new StylizeRequest(imageId, styleModel);
        enqueueRequest(styleRequest);
      } else
        // upload the local file
        if (filePath != null) {
          ImageUploadRequest request = new ImageUploadRequest(new File(filePath), styleModel);
          enqueueRequest(request);
        } else
          EventBus.getDefault()
              .post(new UiEvent(UiEvent.EventType.INTERMEDIATE_PROGRESS, 10));
    }
  }

  private void hideBlendingHint() {
    if (blendingHint.getVisibility() == View.VISIBLE)
      blendingHint.setVisibility(View.GONE);
  }

  /**
   * Skipped while a Dexter request is already running, so the calls from onStart and from
   * SHUTTER_FRAGMENT_VISIBLE do not overlap.
   */
  private void requestPermissions(final Runnable onPermissionGranted) {
    if (!Dexter.isRequestOngoing())
      Dexter.checkPermissions(new PermissionListener(onPermissionGranted), Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @OnClick(R.id.hint_close)
  public void onHintClose() {
    hideBlendingHint();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UiEvent event) {
    // Events with no type are dropped.
    if (event == null || event.getType() == null)
      return;
    switch (event.getType()) {
      case CROP_FRAGMENT_VISIBLE:
        showCropPreview();
        break;
      case TAKE_PICTURE:
        showStyles();
        // Needs an open camera; showStyles has already cleared filePath and styleModel before the
        // capture begins.
        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        break;
      case PICK_FROM_GALLERY:
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 443 is matched in onActivityResult.
        startActivityForResult(intent, 443);
        break;
      case PICTURE_SAVED:
        filePath = (String) event.getData();
        if (filePath != null)
          loadSelectedImage();
        // A style picked before the picture was saved is applied as soon as the file arrives.
        if (styleModel != null)
          applyStyle();
        break;
      case STYLE_PICKED:
        Style style = (Style) event.getData();
        styleModel = style.getModel();
        // Recording the pick time updates the usage map that StylesFragment receives.
        styleUsageTimes.put(style.getModel(), System.currentTimeMillis());
        if (filePath != null) // Check if we have selected the image
          applyStyle();
        com.b.a.a.a_2.c().a(new com.b.a.a.r().a(style.getModel()));
        break;
      case INTERMEDIATE_PROGRESS:
        // send UI update
        int progress = (int) event.getData();
        // Animates the bar from its current value to the posted one over 200 ms, for example to 10
        // when nothing is left to send, or to 70 once processing has finished.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        break;
      case ARTWORK_DOWNLOADED:
        artworkPath = (String) event.getData();
        processedImage.setVisibility(View.VISIBLE);
        // set default alpha
        processedImage.setImageAlpha(255);
        com.a.a.e_2.a(this)
            .a(new File(artworkPath))
            .a()
            .c()
            .a(processedImage);
        progressLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        // The original is reloaded from filePath so the styled image overlays the same photo.
        originalImage.setImageURI(Uri.fromFile(new File(filePath)));
        if (!b.a.f_2.a("BlendingHint")) {
          blendingHint.setVisibility(View.VISIBLE);
          Animation anim = AnimationUtils.loadAnimation(this, R.anim.left_right_riding);
          anim.setAnimationListener(this);
          blendingTipRound.setAnimation(anim);
          blendingTipRound.startAnimation(anim);
          b.a.f_2.b("BlendingHint");
        }
        if (PrismaApplication.getInstance().getSettings().isWatermarkEnabled()) {
          watermark.setVisibility(View.VISIBLE);
          // Zero counts as no calculated color, so the watermark keeps its existing background.
          if (artworkColor != 0) {
            watermark.setBackgroundColor(artworkColor);
          }
        }
        new PixelAlphaTask(this).execute();
        break;
      case ROTATE_CAMERA:
        toggleCameraFacing();
        // Opens the camera with the other facing, and OpenCameraTask also receives the current
        // camera.
        startCameraTask();
        break;
      case ROTATE_IMAGE:
        rotateImage((int) event.getData());
        break;
      case FLASHLIGHT_MODE:
        String mode = (String) event.getData();
        // Ignored while no camera is open.
        if (camera != null) {
          Camera.Parameters parameters = camera.getParameters();
          parameters.setFlashMode(mode);
          camera.setParameters(parameters);
        }
        break;
      case CROP_IMAGE:
        showStyles();
        cropImage();
        break;
      case SHUTTER_FRAGMENT_VISIBLE:
        previewLayout.setVisibility(View.GONE);
        hideBlendingHint();
        // Returning to the shutter drops the photo path and uploaded id, but keeps styleModel and
        // imageHash.
        filePath = null;
        imageId = null;
        progressBar.setProgress(0);
        processedImage.setVisibility(View.GONE);
        processedImage.setImageDrawable(null);
        watermark.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        originalImage.setImageDrawable(null);
        // The preview view is removed here, and the camera is reopened through
        // requestPermissions(null) below.
        surfaceLayout.removeAllViews();
        resetCropView();
        requestPermissions(null);
        break;
      case IMAGE_HASH_CALCULATED:
        imageHash = (String) event.getData();
        break;
      case SETTINGS:
        startActivity(new Intent(this, SettingsActivity.class));
        break;
      case SHARE:
        hideBlendingHint();
        // The share type goes only to ShareCallback, while MixImageTask gets the current blend
        // alpha and the artwork color.
        final int type = (int) event.getData();
        new MixImageTask(this, artworkPath,
            filePath, processedImage.getImageAlpha(),
            artworkColor, new ShareCallback(this, type)).execute();
        break;
      case ARTWORK_COLOR_CALCULATED:
        artworkColor = (int) event.getData();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    if (pendingRequest != null) {
      spiceManager.a(pendingRequest);
      pendingRequest = null;
    }
    // leaving the crop screen shows the shutter again
    if (getSupportFragmentManager().findFragmentById(R.id.shutter_layout) instanceof CropFragment) {
      // Posted before super.onBackPressed pops the back stack, so the shutter state is reset while
      // the crop fragment is still current.
      EventBus.getDefault().post(new UiEvent(UiEvent.EventType.SHUTTER_FRAGMENT_VISIBLE));
    }
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful gallery pick that carries data starts a LocalFileRequest, and a cancelled
    // pick does nothing.
    if (requestCode == 443 && resultCode == RESULT_OK && data != null) {
      LocalFileRequest request = new LocalFileRequest(this, data);
      enqueueRequest(request);
    }
  }

  @Override
  public void a(com.c.a.a.c.a.e_2 error) {
    // The order is: c_2 errors are ignored, b_2 errors show the network dialog, and a failure of
    // any request other than an upload is retried once as a direct file upload. Because that retry
    // is itself an ImageUploadRequest, a second failure falls through to the error dialog.
    if (error instanceof com.c.a.a.a.c_2) {
      // Ignore cancelled requests
    } else if (error instanceof com.c.a.a.a.b_2) {
      AppInstallChecker.showNetworkErrorDialog(this);
    } else if (pendingRequest != null && !(pendingRequest instanceof ImageUploadRequest)
        && filePath != null) {
      // try uploading file.
      ImageUploadRequest request = new ImageUploadRequest(new File(filePath), styleModel);
      enqueueRequest(request);
    } else {
      AppInstallChecker.showErrorDialog(this);
      Log.e(CameraActivity.class.getName(), "Error request", error);
      progressLayout.setVisibility(View.GONE);
      if (filePath != null)
        originalImage.setImageURI(Uri.fromFile(new File(filePath)));
    }
    Log.e(CameraActivity.class.getName(), "Error request", error);
  }

  @Override
  public void a(final UploadResponse response) {
    // imageId is stored before the status is checked, so a later applyStyle can send a
    // StylizeRequest instead of uploading again.
    imageId = response.getId();
    switch (response.getUploadStatus()) {
      // When the status is finished, a download of the result URL starts with its own retry
      // policy. An error status posts 100 and shows a dialog. Any other status enqueues a
      // PrismaUploadRequest for the same id with this activity as listener again.
      case finished:
        // send UI update
        EventBus.getDefault().post(new UiEvent(UiEvent.EventType.INTERMEDIATE_PROGRESS, 70));
        com.c.a.a.e.d.b_2 request = new com.c.a.a.e.d.b_2(response.getResultUrl());
        Log.i(CameraActivity.class.getName(), "Starting download " + response.getResultUrl());
        request.setRetryPolicy(new PrismaDownloadPolicy(response.getResultUrl()));
        // The download result goes to DownloadRequestListener, not to this activity.
        spiceManager.a(request, new DownloadRequestListener(this));
        break;
      case error:
        // send UI update
        EventBus.getDefault()
            .post(new UiEvent(UiEvent.EventType.INTERMEDIATE_PROGRESS, 100));
        Log.e(getClass().getName(), "Error processing image");
        pendingRequest = null;
        AppInstallChecker.showErrorDialog(this);
        break;
      default:
        PrismaUploadRequest prismaUploadRequest = new PrismaUploadRequest(response.getId());
        enqueueRequest(prismaUploadRequest);
        break;
    }
  }

  @Override
  public void onCameraOpened(Camera camera, int cameraFacing) {
    // A negative facing is ignored, which leaves the previous camera and preview untouched.
    if (cameraFacing >= 0) {
      this.camera = camera;
      // Old preview views are removed before the new CameraPreview is added, so only one preview
      // is shown.
      surfaceLayout.removeAllViews();
      cameraPreview = new CameraPreview(this, camera, cameraFacing);
      cameraPreview.setPreviewOnTouchListener(this);
      surfaceLayout.addView(cameraPreview);
      surfaceLayout.requestLayout();
      loadFlashModes();
      EventBus.getDefault().post(new UiEvent(UiEvent.EventType.CAMERA_OPENED));
    }
  }

  @Override
  public void onCameraError() {
    AppInstallChecker.showCameraErrorDialog(this);
  }

  @Override
  public void onAlphaChanged(float alpha) {
    // The label appears only when a styled image is present; for example, alpha 0.457 shows 45%,
    // because the cast truncates.
    if (processedImage.getDrawable() != null) {
      alphaText.setVisibility(View.VISIBLE);
      alphaText.setText(Integer.toString((int) (alpha * 100)) + "%");
      // Cancels any pending hide so that the label stays visible while the user keeps dragging.
      uiHandler.removeCallbacksAndMessages(null);
      hideBlendingHint();
    }
  }

  @Override
  public void onAlphaChangeEnd() {
    // Hides the label two seconds after the drag ends, unless another change removes this callback
    // first.
    uiHandler.postDelayed(new HideAlphaTextRunnable(this), 2000);
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Repeat the animation (loop)
    if (blendingHint.getVisibility() == View.VISIBLE) {
      // Restarting the animation when it ends makes it loop only while the hint is visible, so
      // hiding the hint stops the loop.
      blendingTipRound.startAnimation(blendingTipRound.getAnimation());
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Only ACTION_DOWN draws a focus marker, but true is returned for every action, so the preview
    // consumes the whole gesture.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      Log.i(CameraActivity.class.getName(), "Preview touch " + event.getX() + " " + event.getY());
      // Draw focus indicator
      View view = getLayoutInflater().inflate(R.layout.focus_view, null);
      surfaceLayout.addView(view);
      view.measure(
          View.MeasureSpec.makeMeasureSpec(surfaceLayout.getWidth(), View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(surfaceLayout.getHeight(), View.MeasureSpec.AT_MOST)
      );
      // These are FrameLayout params because addView into surfaceLayout generated them.
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
      params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
      params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
      // The margins centre the marker on the touch point; for example, a marker 100px wide touched
      // at x=300 gets a leftMargin of 250.
      params.leftMargin = (int) event.getX() - ((view.getMeasuredWidth()) / 2);
      params.topMargin = (int) event.getY() - ((view.getMeasuredHeight()) / 2);
      view.setLayoutParams(params);
      view.setVisibility(View.VISIBLE);
      Animation growShrink = AnimationUtils.loadAnimation(this, R.anim.focus_animation);
      growShrink.setAnimationListener(new FocusAnimationListener(this, view));
      view.startAnimation(growShrink);
    }
    return true;
  }

  @Override
  public void onProviderInstalled() {
  }

  @Override
  public void onProviderInstallFailed(int errorCode, Intent intent) {
    if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
      // Only recoverable errors show the Play services dialog, with request code 1, and all other
      // errors are ignored.
      GooglePlayServicesUtil.showErrorDialogFragment(errorCode, this, 1, new ProviderErrorCancelListener(this));
    }
  }

  class PermissionListener implements MultiplePermissionsListener {

    /**
     * Null selects the default action, which opens the camera and posts PERMISSIONS_GRANTED.
     */
    public Runnable onGranted;

    public PermissionListener(final Runnable runnable) {
      onGranted = runnable;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport response) {
      // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, and any denial shows the
      // permission dialog instead.
      if (response.areAllPermissionsGranted()) {
        if (onGranted == null) {
          startCameraTask();
          EventBus.getDefault().post(
              new UiEvent(UiEvent.EventType.PERMISSIONS_GRANTED));
        } else {
          onGranted.run();
        }
      } else {
        AppInstallChecker.showPermissionDialog(CameraActivity.this, new PermissionDeniedCallback(this));
      }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
      // The token goes to the dialog callback so the user's answer can continue or cancel the
      // pending permission request.
      AppInstallChecker.showPermissionDialog(CameraActivity.this, new PermissionRationaleCallback(this, token));
    }
  }
}
