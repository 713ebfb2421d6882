/*
 * Static helpers for face detection. They convert the integer option codes into the options record
 * used in logs, log a model-load event, and check whether the face module is installed locally.
 * The availability result is cached in an atomic reference, so later checks skip the version
 * lookup.
 */
package app.face;

import android.content.Context;

import com.google.android.gms.internal.firebase_perf.y_2;

import app.vision.ComponentContext;

import app.analytics.ObjectHolder;

import app.facedata.LinearSystem;

import app.modules.ModuleVersions;

import app.media.ErrorCode;
import app.media.EventName;
import app.media.EventLogger;
import app.media.ClassificationMode;
import app.media.ContourMode;
import app.media.LandmarkMode;
import app.media.PerformanceMode;
import app.media.FaceOptionsInfo;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Utils for face.
 */
public abstract class FaceDetectorUtils {

  /**
   * Null until the first availability check, then holds the Boolean result.
   */
  public static final AtomicReference availabilityCache = new AtomicReference<>();

  /**
   * Each mode maps 1 to the none or fast value and 2 to the all or accurate value. Any other code,
   * such as 0 or 3, becomes the unknown value. For example, landmarkMode 2 gives ALL_LANDMARKS and
   * performanceMode 1 gives FAST.
   */
  public static FaceOptionsInfo toInternalOptions(LinearSystem options) {
    ObjectHolder holder = new ObjectHolder(4);
    int lm = options.landmarkMode;
    holder.primary = lm != 1 ? (lm != 2 ? LandmarkMode.UNKNOWN_LANDMARKS : LandmarkMode.ALL_LANDMARKS) : LandmarkMode.NO_LANDMARKS;
    int cls = options.classificationMode;
    holder.secondary = cls != 1 ? (cls != 2 ? ClassificationMode.UNKNOWN_CLASSIFICATIONS : ClassificationMode.ALL_CLASSIFICATIONS) : ClassificationMode.NO_CLASSIFICATIONS;
    int perf = options.performanceMode;
    holder.tertiary = perf != 1 ? (perf != 2 ? PerformanceMode.UNKNOWN_PERFORMANCE : PerformanceMode.ACCURATE) : PerformanceMode.FAST;
    int contour = options.contourMode;
    holder.quaternary = contour != 1 ? (contour != 2 ? ContourMode.UNKNOWN_CONTOURS : ContourMode.ALL_CONTOURS) : ContourMode.NO_CONTOURS;
    // The fifth slot is set to false whatever the options hold.
    holder.quinary = Boolean.FALSE;
    holder.senary = options.minFaceSize;
    return new FaceOptionsInfo(holder);
  }

  public static void logModelLoad(EventLogger eventLogger, boolean thick, ErrorCode errorCode) {
    y_2 event = new y_2();
    event.c = thick;
    event.h = errorCode;
    eventLogger.log(event, EventName.ON_DEVICE_FACE_LOAD);
  }

  public static boolean isDynamiteAvailable() {
    // Two callers arriving before the cache is set may both do the lookup, and the later set
    // simply overwrites the earlier one.
    if (availabilityCache.get() != null) {
      return (Boolean) availabilityCache.get();
    }
    Context context = ComponentContext.getInstance().getContext();
    // A local module version above 0 counts as available, and 0 or below counts as unavailable.
    boolean available = ModuleVersions.getLocalVersion(context, "com.google.mlkit.dynamite.face") > 0;
    availabilityCache.set(available);
    return available;
  }
}
