/*
 * Camera screen that shows the preview only once camera and storage permission are both held, and
 * runs preview, capture, camera switch and stop through Rx observables from SquareCameraView
 * delivered on the main thread. onCreate binds views, runs CameraComponent injection, disables
 * controls, wires click listeners and checks permissions. onResume fetches the SubscriptionManager
 * and, with permissions held, attaches the presenter, enables controls and subscribes to the
 * preview. A denial shows an inline rationale view, and a permanent denial with request code 446
 * opens a dialog that points to settings. subscriptionManager is set only in onResume, so every
 * use of it relies on onResume having run first.
 */
package com.seltatia.ui.camera;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.data.files.FileManager;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.storage.prefs.SubscriptionChecker;
import com.seltatia.ui.gallery.GalleryActivity;
import com.seltatia.ui.presenter.CameraPresenter;
import com.seltatia.ui.presenter.CameraRouter;
import com.seltatia.ui.presenter.CameraViewAdapter;
import com.seltatia.ui.settings.SettingsActivity;
import com.seltatia.utils.PermissionHelper;
import com.seltatia.utils.ScreenTracker;
import com.seltatia.widgets.camera.CameraListener;
import com.seltatia.widgets.camera.FlashMode;
import com.seltatia.widgets.camera.SquareCameraView;

import java.io.File;

public class CameraActivity extends AppCompatActivity {
    @BindView(R.id.camera_view)
    SquareCameraView cameraView;
    @BindView(R.id.capture_button)
    View captureButton;
    @BindView(R.id.flashlight_button)
    ImageButton flashlightButton;
    @BindView(R.id.open_gallery_button)
    View openGalleryButton;
    @BindView(R.id.rotate_camera)
    View switchCameraButton;
    @BindView(R.id.settings_button)
    View settingsButton;
    /**
     * Created in onCreate; supplies capture output files and is cleaned on every onStart.
     */
    FileManager fileManager;
    @BindView(R.id.camera_screen_view)
    View cameraScreenView;
    @BindView(R.id.allow_camera_permission_button)
    View allowCameraPermissionButton;
    @BindView(R.id.camera_rationale)
    View cameraRationale;
    /**
     * Kept so that a repeated permanent-denial result can see whether a settings dialog is already
     * showing.
     */
    private Dialog permissionDialog;
    private SubscriptionManager subscriptionManager;
    private CameraPresenter presenter;
    /**
     * Not assigned in this class; takePicture reads it to choose the flag for the new image file.
     */
    SubscriptionChecker cameraPreference;
    /**
     * Handed to cameraView in onCreate after the component injection step.
     */
    CameraListener cameraListener;

    /**
     * Reached only from onResume when both permissions are held, so the presenter built in
     * onCreate already exists when attach is called.
     */
    private void startCameraPreview() {
        bindPresenter();
        setControlsEnabled(true);
        subscriptionManager.subscribe(
                cameraView.startPreview().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                new PreviewObserver(this)
        );
    }

    /**
     * The flag only selects the request code: true gives 444 and false gives 446.
     * onRequestPermissionsResult opens the settings dialog only for 446.
     */
    final void requestPermissions(boolean showWarning) {
        timber.log.Timber.d("request permissions:" + showWarning);
        PermissionHelper.requestPermissions(this, showWarning ? 444 : 446,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}
        );
    }

    /**
     * Does nothing when both permissions are held. Otherwise it shows the inline rationale, or
     * requests with code 444, so this automatic request never leads to the settings dialog.
     */
    private void checkPermissions() {
        if (!PermissionHelper.hasPermissions(
                this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}
        )) {
            final boolean shouldShowRationale = PermissionHelper.shouldShowRationale(
                    this,
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}
            );

            if (shouldShowRationale) {
                timber.log.Timber.d("shouldShowRationale");
                showRationale();
            } else {
                requestPermissions(true);
            }
        }
    }

    /**
     * Always hides the rationale view, so enabling controls after a grant removes it. Disabling
     * also resets the flash icon to the disabled image.
     */
    private void setControlsEnabled(boolean enabled) {
        captureButton.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
        flashlightButton.setEnabled(enabled);
        openGalleryButton.setEnabled(enabled);
        if (!enabled) flashlightButton.setImageResource(R.drawable.flash_disabled);
        cameraRationale.setVisibility(View.GONE);
    }

    private void showRationale() {
        cameraRationale.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is the negation of isFrontCamera, so a back-camera shot passes true and a
     * front-camera shot passes false.
     */
    final void takePicture() {
        final File outputImage = fileManager.createImageFile(!cameraPreference.isFrontCamera());

        cameraView.takePicture(outputImage)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).b(new TakePictureObserver(this, outputImage));
    }

    final void switchCamera() {
        subscriptionManager.subscribe(
                cameraView.switchCamera().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                new SwitchCameraObserver(this)
        );
    }

    /**
     * Refreshes the controls after the restart so that the switch and flash buttons match the
     * camera now in use.
     */
    final void restartCamera() {
        cameraView.restartPreview();
        updateCameraControls();
    }

    /**
     * The switch button is hidden when only one camera exists and is never made visible again
     * here. DISABLED flash disables the button with the disabled icon, and any other mode enables
     * it; AUTO, ON and OFF each set their own icon.
     */
    final void updateCameraControls() {
        if (!cameraView.hasMultipleCameras()) {
            switchCameraButton.setVisibility(View.GONE);
        }
        final FlashMode flashMode = cameraView.getFlashMode();

        if (flashMode == FlashMode.DISABLED) {
            flashlightButton.setEnabled(false);
            flashlightButton.setImageResource(R.drawable.flash_disabled);
        } else {
            flashlightButton.setEnabled(true);
        }

        if (flashMode == FlashMode.AUTO) {
            flashlightButton.setImageResource(R.drawable.flash_on_auto);
        } else if (flashMode == FlashMode.ON) {
            flashlightButton.setImageResource(R.drawable.flash_on);
        } else if (flashMode == FlashMode.OFF) {
            flashlightButton.setImageResource(R.drawable.flash_off);
        }
    }

    final void openGallery() {
        // openGalleryButton is passed as the shared element for the transition into the gallery.
        GalleryActivity.start(this, openGalleryButton);
    }

    final void openSettings() {
        SettingsActivity.start(this);
    }

    private void initPresenter() {
        presenter = new CameraPresenter(this, new CameraViewAdapter(this), new CameraRouter(this));
    }

    private void bindPresenter() {
        presenter.attach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_activity);

        // Views must be bound before the listeners and setControlsEnabled below touch them.
        ButterKnife.bind(this);

        fileManager = new FileManager(this);

        ScreenTracker.track(this);

        CameraComponent.builder()
                .appComponent(PrismaApplication.getComponent(this))
                .build()
                .inject(this);

        // Runs after the component injection step so the listener is handed to the view only once
        // injection is done.
        cameraView.setCameraListener(cameraListener);

        // Controls stay disabled until startCameraPreview enables them. This call also hides the
        // rationale, which checkPermissions may then show again.
        setControlsEnabled(false);

        captureButton.setOnClickListener(new CaptureClickListener(this));
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        openGalleryButton.setOnClickListener(new OpenGalleryClickListener(this));
        flashlightButton.setOnClickListener(new FlashClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        allowCameraPermissionButton.setOnClickListener(new AllowPermissionClickListener(this));

        checkPermissions();
        // Only constructs the presenter; attaching happens in startCameraPreview from onResume.
        initPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping is asynchronous; PauseObserver receives the result on the main thread.
        subscriptionManager.subscribe(
                cameraView.stopPreview().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                new PauseObserver(this)
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        timber.log.Timber.d("onRequestPermissionsResult");

        // Any denial shows the inline rationale, whatever the request code.
        if (PermissionHelper.wasDenied(this, permissions, grantResults)) {
            showRationale();
        }

        // Both conditions are needed: a permanent denial from a 444 request, such as the one made
        // by checkPermissions, shows only the rationale.
        if (PermissionHelper.isPermanentlyDenied(this, permissions, grantResults)
                && requestCode == 446) {
            // A new dialog is created only when none exists or the last one is no longer showing,
            // so repeated results do not stack dialogs.
            if (permissionDialog == null || !permissionDialog.isShowing()) {
                permissionDialog = PermissionHelper.createSettingsDialog(
                        CameraActivity.this,
                        R.string.open_settings_camera_and_storage
                );
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("CameraActivity", "onResume");

        // Assigned before startCameraPreview runs, and before any later onPause or switchCamera
        // uses it.
        subscriptionManager = SubscriptionManager.getInstance();

        // Checked on every resume, so a permission granted through system settings starts the
        // preview when the activity comes back.
        if (PermissionHelper.hasPermissions(
                this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}
        )) {
            startCameraPreview();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("CameraActivity", "onStart");
        // Runs on every start, before onResume can begin a new preview.
        fileManager.cleanUp();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
