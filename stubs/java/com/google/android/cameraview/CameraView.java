package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.camera2.Camera1Controller;
import app.camera2.CameraPreview;
import app.camera2.DisplayOrientationTracker;
import camerahost.CameraHost;

/**
 * Stand-in for the camera view library (a device preview), which no registry serves: only the members the app calls.
 * It joins the app's own halves of it: the Camera1 controller (app.camera2), its preview surface, the host that
 * hands events to the listeners, and the display orientation tracker. Focusing shows no indicator here.
 */
public class CameraView extends FrameLayout {
    public final CameraHost host = new CameraHost(this);
    public final Camera1Controller controller;
    public final View overlayView;
    public final DisplayOrientationTracker tracker;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new Camera1Controller(host, new CameraPreview(context, this));
        overlayView = new View(context);
        overlayView.setVisibility(GONE);
        addView(overlayView);
        tracker = new DisplayOrientationTracker(this, context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tracker.display = getDisplay();
        tracker.orientationListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        tracker.orientationListener.disable();
        super.onDetachedFromWindow();
    }

    /** Which camera the preview uses (0 back, 1 front). */
    public int getFacing() {
        return controller.facing;
    }

    public void setFacing(int facing) {
        controller.setFacing(facing);
    }

    /** The flash mode (0 off, 1 on, 3 auto). */
    public int getFlash() {
        return controller.flashMode;
    }

    public void setFlash(int flash) {
        controller.setFlash(flash);
    }

    public void setAspectRatio(AspectRatio ratio) {
        controller.aspectRatio = ratio;
    }

    /** Shows where the tap landed; this stand-in has no indicator to show. */
    public static void showFocusIndicator(CameraView view, float x, float y) {
    }
}
