package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import editor.render.GestureEndHandler;

import app.camera2.TapGestureListener;

public final class GestureHandler {

  public final GestureEndHandler listener;
  public int pointerCount = 0;
  public final int touchSlop;
  public final int edgeSlop;
  public float downX;
  public float downY;
  public float lastX;
  public float lastY;
  public float minScale;
  public float maxScale;
  public float scale;
  public boolean isDragging;
  public boolean isScaling;
  public boolean supportsGestureDetector;
  public GestureDetector gestureDetector;
  public boolean supportsRuntimeFlags;

  public GestureHandler(Context context, GestureEndHandler listener) {
    this.listener = listener;
    ViewConfiguration vc = ViewConfiguration.get(context);
    // Twice the platform slop, so a finger must move farther before it counts as a drag.
    touchSlop = vc.getScaledTouchSlop() * 2;
    Resources resources = context.getResources();
    edgeSlop = resources.getDimensionPixelSize(2131165282);
    int apiVersion = context.getApplicationInfo().targetSdkVersion;
    // This checks the app's targetSdkVersion, not the device's running API level.
    if (apiVersion > 18) {
      supportsGestureDetector = true;
      if (gestureDetector == null) {
        TapGestureListener gestureListener = new TapGestureListener(this, 1);
        gestureDetector = new GestureDetector(context, gestureListener, null);
      }
    }
    if (apiVersion > 22) {
      supportsRuntimeFlags = true;
    }
  }
  
  public final boolean hasPointers() {
    return pointerCount != 0;
  }
}
