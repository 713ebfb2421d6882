/*
 * Runs face detection on a frame through a selector that may return thin-model faces, thick-model
 * faces or both, and merges the two lists when both are present. Every call logs metrics, whether
 * it succeeds or fails. load records whether the selector uses the thick model, and that flag tags
 * later close and metric logs. release closes the selector and logs a close event. A static flag
 * shared by all instances is set to true on release and false after a successful detect, and each
 * log records its current value. load, release, detect and logMetrics all synchronize on the
 * instance.
 */
package app.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.T1_2;

import app.errors.ImageFormatException;

import app.util.LibraryMapper;

import app.analytics.ObjectHolder;

import app.vision.ComponentContext;
import app.vision.LoadableDetector;
import app.vision.SharedExecutor;
import app.vision.TaskExecutors;

import app.image.ImageFrame;

import app.frame.FrameTracker;
import app.frame.InputOptions;

import app.facedata.DetectedFace;
import app.facedata.FaceFeature;
import app.facedata.LinearSystem;

import app.media.ErrorCode;
import app.media.EventName;
import app.media.CountsLogTask;
import app.media.EventLogger;
import app.media.VisionLogger;
import app.media.DetectionRequest;
import app.media.ModelType;

import app.tasks.LogTask;

import textutil.EventWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Face detector.
 */
public final class FaceDetector extends LoadableDetector {

  /**
   * Starts true and is reset to true by release. A successful detect clears it only after logging,
   * so the first detection after a release is still logged with true.
   */
  public static final AtomicBoolean sessionOpen = new AtomicBoolean(true);
  public static final InputOptions defaultOptions = InputOptions.DEFAULT;

  public final EventLogger eventLogger;
  public final LinearSystem options;
  public final ActionModeCallbackWrapper detectorSelector;
  public final VisionLogger metricsLogger;
  /**
   * Receives every frame passed to detect before detection runs.
   */
  public final FrameTracker tracker = new FrameTracker();

  public boolean thickModel;

  public FaceDetector(EventLogger eventLogger, LinearSystem options, ActionModeCallbackWrapper detectorSelector) {
    super(2);
    this.options = options;
    this.eventLogger = eventLogger;
    this.detectorSelector = detectorSelector;
    Context context = ComponentContext.getInstance().getContext();
    this.metricsLogger = new VisionLogger(context, 0);
  }

  /**
   * Sets the tracking id of each face to -1 and leaves the list's size and order unchanged.
   */
  public static void resetTrackingIds(ArrayList<DetectedFace> faces) {
    Iterator<DetectedFace> it = faces.iterator();
    while (it.hasNext()) {
      it.next().trackingId = -1;
    }
  }

  @Override
  public final synchronized void load() throws ImageFormatException {
    // Cached so release and logMetrics can tag events with the model type without asking the
    // selector again.
    this.thickModel = detectorSelector.isThickModel();
  }

  @Override
  public final synchronized void release() {
    detectorSelector.close();
    sessionOpen.set(true);
    EventLogger logger = eventLogger;
    ObjectHolder holder = new ObjectHolder(5);
    holder.tertiary = thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
    EventWrapper event = new EventWrapper(holder, 0);
    EventName eventName = EventName.ON_DEVICE_FACE_CLOSE;
    String sessionId = logger.sessionId();
    Object lock = TaskExecutors.lock;
    // The close event is handed to the shared executor instead of being logged inline.
    SharedExecutor.INSTANCE.execute(new LogTask(logger, event, eventName, sessionId, 4));
  }

  @Override
  public final synchronized List detect(ImageFrame image) throws ImageFormatException {
    // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
    // changes.
    long startTime = SystemClock.elapsedRealtime();
    tracker.track(image);
    try {
      Pair<List<DetectedFace>, List<DetectedFace>> detections =
          detectorSelector.detectFaces(image);
      List<DetectedFace> faceList = detections.first;
      List<DetectedFace> thickFaces = detections.second;

      List merged;
      // Both lists null means no model ran. This throws code 13, which the catch below logs as an
      // unknown error before rethrowing.
      if (faceList == null && thickFaces == null) {
        throw new ImageFormatException("No detector is enabled", 13);
      } else if (faceList == null) {
        LibraryMapper.checkNotNull(thickFaces);
        merged = thickFaces;
      } else if (thickFaces == null) {
        merged = faceList;
      } else {
        // The result holds every thin face plus every thick face that matched no thin face.
        // Being a HashSet, it keeps no input order.
        HashSet<DetectedFace> seen = new HashSet<>();
        seen.addAll(faceList);
        for (DetectedFace thickFace : thickFaces) {
          boolean matched = false;
          for (DetectedFace thinFace : faceList) {
            Rect thickBounds = thickFace.boundingBox;
            if (thickBounds != null) {
              Rect thinBounds = thinFace.boundingBox;
              // Rect.intersects is true only for an overlap of positive area, so the overlap width
              // and height below are positive.
              if (thinBounds != null && Rect.intersects(thickBounds, thinBounds)) {
                int overlapW = Math.min(thickBounds.right, thinBounds.right) - Math.max(thickBounds.left, thinBounds.left);
                double overlapArea = overlapW * (Math.min(thickBounds.bottom, thinBounds.bottom) - Math.max(thickBounds.top, thinBounds.top));
                double thickW = thickBounds.right - thickBounds.left;
                double thickH = thickBounds.bottom - thickBounds.top;
                double thickArea = thickW * thickH;
                double thinW = thinBounds.right - thinBounds.left;
                double thinH = thinBounds.bottom - thinBounds.top;
                // Faces overlapping by more than 60% (intersection over union) are the same face.
                if (overlapArea / (thickArea + (thinW * thinH) - overlapArea) > 0.6) {
                  SparseArray<FaceFeature> fromArray = thickFace.features;
                  SparseArray<FaceFeature> toArray = thinFace.features;
                  // On a match the thin face's features are replaced by the thick face's, and its
                  // box and other fields are kept. A thin face matched by several thick faces ends
                  // up with the features of the last one.
                  toArray.clear();
                  for (int i = 0; i < fromArray.size(); i++) {
                    toArray.put(fromArray.keyAt(i), fromArray.valueAt(i));
                  }
                  matched = true;
                }
              }
            }
            seen.add(thinFace);
          }
          // A thick face that matched no thin face joins the result as a separate face.
          if (!matched) {
            seen.add(thickFace);
          }
        }
        merged = new ArrayList<>(seen);
      }

      ErrorCode successReason = ErrorCode.NO_ERROR;
      // Counts are the list sizes before merging, and a null list counts as zero.
      int thickCount = thickFaces == null ? 0 : thickFaces.size();
      int thinCount = faceList == null ? 0 : faceList.size();
      logMetrics(thickCount, thinCount, startTime, successReason, image);
      sessionOpen.set(false);
      return merged;
    } catch (ImageFormatException error) {
      // Only code 14 is reported as model-not-downloaded. Any other code, including 13, is logged
      // as an unknown error, and the same exception is rethrown.
      ErrorCode failureReason = error.code == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR;
      logMetrics(0, 0, startTime, failureReason, image);
      throw error;
    }
  }

  /**
   * Reports one detection three ways. It logs a detect event through the event logger, hands a
   * counts record to the shared executor, and writes a timed entry to the metrics logger.
   */
  public final synchronized void logMetrics(int thickCount, int thinCount, long startTime, ErrorCode reason, ImageFrame image) {
    long elapsed = SystemClock.elapsedRealtime() - startTime;
    DetectEvent event = new DetectEvent(this, elapsed, reason, thickCount, thinCount, image);
    eventLogger.log(event, EventName.ON_DEVICE_FACE_DETECT);

    int zero = 0;
    com.facebook.d_2 analytics = new com.facebook.d_2(5, zero);
    analytics.h = reason;
    analytics.i = sessionOpen.get();
    // Masking with 2147483647 clears the sign bit, so the stored counts are never negative.
    analytics.k = thickCount & 2147483647;
    analytics.l = thinCount & 2147483647;
    analytics.j = FaceDetectorUtils.toInternalOptions(options);
    DetectionRequest wrapper = new DetectionRequest(analytics);
    T1_2 callback = new T1_2(this, 8);
    EventLogger logger = eventLogger;
    Object lock = TaskExecutors.lock;
    SharedExecutor.INSTANCE.execute(new CountsLogTask(logger, wrapper, elapsed, callback));

    // The entry runs from nowMs minus elapsed to nowMs, which places the start on the wall clock.
    // For example, elapsed 40 at nowMs 1000 gives 960 to 1000.
    long nowMs = System.currentTimeMillis();
    boolean thick = thickModel;
    // Thick and thin model runs are logged under different metric types.
    int metricType = thick ? 24304 : 24303;
    metricsLogger.log(metricType, reason.code, nowMs - elapsed, nowMs);
  }
}
