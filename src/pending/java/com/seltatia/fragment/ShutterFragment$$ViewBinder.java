/*
 * Connects ShutterFragment's camera controls. For four ids it takes the view found in the source
 * and looks it up again by the same id under that view. It casts the result into the matching
 * fragment field and installs listeners built with this unbinder and the target. The settings id
 * gets a listener only. Each view is also kept in a private field, so unbind can still detach its
 * listeners after the fragment's fields are cleared.
 */
package com.seltatia.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

public class ShutterFragment$$ViewBinder<T extends ShutterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ShutterFragmentUnbinder<>(target, finder, source);
  }

  protected static class ShutterFragmentUnbinder<T extends ShutterFragment> implements Unbinder {
    protected T target;

    private View galleryButton;

    private View flashlightButton;

    private View rotateButton;

    private View captureButton;

    private View settingsView;

    protected ShutterFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.a(source, R.id.gallery_button, "field 'galleryButton' and method 'onGalleryClick'");
      target.galleryButton = (ImageButton) finder.a(view, R.id.gallery_button, "field 'galleryButton'");
      galleryButton = view;
      view.setOnClickListener(new ShutterGalleryClickListener(this, target));
      view = finder.a(source, R.id.flashlight_button, "field 'flashlightButton' and method 'onFlashlight'");
      target.flashlightButton = (ImageView) finder.a(view, R.id.flashlight_button, "field 'flashlightButton'");
      flashlightButton = view;
      view.setOnClickListener(new ShutterFlashlightClickListener(this, target));
      view = finder.a(source, R.id.rotate_camera, "field 'rotateButton' and method 'onRotateCamera'");
      target.rotateButton = (ImageView) finder.a(view, R.id.rotate_camera, "field 'rotateButton'");
      rotateButton = view;
      view.setOnClickListener(new ShutterRotateCameraClickListener(this, target));
      // This view gets both a click and a touch listener, and unbind must remove both.
      view = finder.a(source, R.id.capture_button, "field 'captureButton', method 'onImageCapture', and method 'onCaptureTouch'");
      target.captureButton = (ImageButton) finder.a(view, R.id.capture_button, "field 'captureButton'");
      captureButton = view;
      view.setOnClickListener(new ShutterCaptureClickListener(this, target));
      view.setOnTouchListener(new ShutterCaptureTouchListener(this, target));
      view = finder.a(source, R.id.settings, "method 'onSettings'");
      settingsView = view;
      view.setOnClickListener(new ShutterSettingsClickListener(this, target));
    }

    @Override
    public void unbind() {
      target.galleryButton = null;
      target.flashlightButton = null;
      target.rotateButton = null;
      target.captureButton = null;
      galleryButton.setOnClickListener(null);
      galleryButton = null;
      flashlightButton.setOnClickListener(null);
      flashlightButton = null;
      rotateButton.setOnClickListener(null);
      rotateButton = null;
      captureButton.setOnClickListener(null);
      captureButton.setOnTouchListener(null);
      captureButton = null;
      settingsView.setOnClickListener(null);
      settingsView = null;
      target = null;
    }
  }
}
