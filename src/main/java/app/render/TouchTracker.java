/*
 * Keeps a list of pointers, a start point and a start distance for a touch gesture, plus a
 * callback taking two points and two floats. Its only logic is the distance helper.
 */
package app.render;

import java.util.ArrayList;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TouchTracker {

  public final Function4<PointF, PointF, Float, Float, Unit> invoker;
  public final ArrayList<Pointer> pointers;
  public float startX;
  public float startY;
  public float startDistance;

  public TouchTracker(Function4<PointF, PointF, Float, Float, Unit> handler) {
    this.invoker = handler;
    this.pointers = new ArrayList<>();
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    // Euclidean distance, so (0,0) to (3,4) gives 5.
    return (float) Math.sqrt((float) Math.pow(x1 - x2, 2) + (float) Math.pow(y1 - y2, 2));
  }
}
