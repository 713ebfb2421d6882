/*
 * Binds the camera screen's views to CameraActivity fields and later releases them. The
 * constructor looks up each view by id inside source and stores it on the activity. unbind nulls
 * those same fields and drops the target, so the two calls form a strict pair: construct once,
 * unbind once.
 */
package com.seltatia.ui.camera;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;
import com.seltatia.widgets.camera.SquareCameraView;

/**
 * Unbinder implementation; target is non-null from construction until unbind runs.
 */
public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  protected T target;

  public CameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id; the quoted field name goes into
    // that error message.
    target.cameraScreenView = Utils.findRequiredView(source, R.id.camera_screen_view, "field 'cameraScreenView'");
    // The AsType variant also casts the found view and fails if it is not a SquareCameraView.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", SquareCameraView.class);
    target.captureButton = Utils.findRequiredView(source, R.id.capture_button, "field 'captureButton'");
    target.switchCameraButton = Utils.findRequiredView(source, R.id.rotate_camera, "field 'switchCameraButton'");
    target.openGalleryButton = Utils.findRequiredView(source, R.id.open_gallery_button, "field 'openGalleryButton'");
    // The flashlight button is typed as ImageButton, so the layout view with this id must be one.
    target.flashlightButton = Utils.findRequiredViewAsType(source, R.id.flashlight_button, "field 'flashlightButton'", ImageButton.class);
    target.settingsButton = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton'");
    target.cameraRationale = Utils.findRequiredView(source, R.id.camera_rationale, "field 'cameraRationale'");
    target.allowCameraPermissionButton = Utils.findRequiredView(source, R.id.allow_camera_permission_button, "field 'allowCameraPermissionButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraScreenView = null;
    target.cameraView = null;
    target.captureButton = null;
    target.switchCameraButton = null;
    target.openGalleryButton = null;
    target.flashlightButton = null;
    target.settingsButton = null;
    target.cameraRationale = null;
    target.allowCameraPermissionButton = null;

    // Clearing target marks this binder as spent and stops it from keeping the activity reachable.
    this.target = null;
  }
}
