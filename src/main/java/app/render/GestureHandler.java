/*
 * Holds the setup and mutable state of a scale-gesture handler. The constructor derives span
 * thresholds from the device touch slop and a dimension resource. It turns on quick scale and
 * stylus scale according to the app's target SDK level. The focus, span and anchor fields are
 * public and have no logic here, so callers read and write them directly.
 */
package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import editor.render.GestureEndHandler;

import app.camera2.TapGestureListener;

public final class GestureHandler {

  public final GestureEndHandler listener;
  public int anchoredScaleMode = 0;
  public final int spanSlop;
  public final int minSpan;
  public float focusX;
  public float focusY;
  public float currentSpan;
  public float previousSpan;
  public float anchoredScaleStartX;
  public float anchoredScaleStartY;
  public float initialSpan;
  public boolean inProgress;
  public boolean eventBeforeOrAboveStartingGestureEvent;
  public boolean quickScaleEnabled;
  public GestureDetector gestureDetector;
  public boolean stylusScaleEnabled;

  public GestureHandler(Context context, GestureEndHandler listener) {
    this.listener = listener;
    ViewConfiguration vc = ViewConfiguration.get(context);
    // Twice the device's scaled touch slop, so a slop of 8 px gives a span slop of 16 px.
    spanSlop = vc.getScaledTouchSlop() * 2;
    Resources resources = context.getResources();
    minSpan = resources.getDimensionPixelSize(2131165282);
    int apiVersion = context.getApplicationInfo().targetSdkVersion;
    // Quick scale, and the tap detector it needs, are set up only when the target SDK is above 18.
    // The null check keeps any detector that already exists.
    if (apiVersion > 18) {
      quickScaleEnabled = true;
      if (gestureDetector == null) {
        TapGestureListener gestureListener = new TapGestureListener(this, 1);
        gestureDetector = new GestureDetector(context, gestureListener, null);
      }
    }
    if (apiVersion > 22) {
      stylusScaleEnabled = true;
    }
  }
  
  /**
   * Any nonzero mode counts as anchored, so 0 is the only non-anchored value.
   */
  public final boolean inAnchoredScaleMode() {
    return anchoredScaleMode != 0;
  }
}
