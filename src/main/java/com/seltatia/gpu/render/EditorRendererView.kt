/*
 * Turns touch input on an image-editing surface into background drag, pinch and rotate callbacks,
 * image zoom, taps, double taps and long presses. In BG_REPLACEMENT mode every event goes to an
 * inline two-finger tracker that reports incremental translation, rotation and scale, then returns
 * before any other handling. In other modes an inline scale detector (finger pinch or
 * stylus-button anchored scale) updates scaleFactor and the TransformController's scale and
 * offset, then requests a GL render; the tap detector runs while pan is not locked. A 300 ms
 * runnable marks a still press as a long tap, and ACTION_UP then picks a pending double tap, the
 * long-tap listener, or a refit, in that order. The gesture listener objects are given this view,
 * and state passes between them and this code through public flags such as tapConsumed, panLocked
 * and doubleTapPending.
 */
package com.seltatia.gpu.render

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.render.GestureHandler
import app.render.Pointer
import app.render.TouchTracker
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import editor.render.EditingMode
import editor.render.EditorGestureListener
import editor.render.GestureEndHandler
import editor.render.TransformController
import dimens.PointMath

class EditorRendererView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Must be assigned before the first zooming move or the first ACTION_UP outside BG_REPLACEMENT
     * mode; both read it, and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var controller: TransformController
    val glSurfaceView = GLSurfaceView(context, attrs)
    /**
     * Passed to onDoubleTap on ACTION_UP; this class never writes its coordinates itself.
     */
    val touchPoint = PointF()
    /**
     * A move farther than this from the down point on either axis cancels the pending long press;
     * the value is truncated to an Int.
     */
    private val touchSlop: Int = PointMath.dp(context, 6).toInt()
    /**
     * The lambda reads onBgScaleRotate when it is called, so a callback assigned after
     * construction still receives background gestures.
     */
    private val multiTouchTracker = TouchTracker { focus, translation, angle, scale ->
        onBgScaleRotate?.invoke(focus, translation, angle, scale)
    }
    private val scaleRotateDetector = GestureHandler(context, GestureEndHandler(this))

    private var downX = 0f
    private var downY = 0f
    /**
     * Once this runs, later events skip scale and tap detection, and the next ACTION_UP may fire
     * onLongTapListener.
     */
    private val longPressRunnable = Runnable { tapConsumed = true }

    var onDoubleTap: ((PointF, EditingMode) -> Unit)? = null
    var onSingleTap: (() -> Unit)? = null
    var panLocked = false
    /**
     * Cleared on every ACTION_UP and ACTION_CANCEL, so it only lasts for one touch stream.
     */
    var tapConsumed = false
    /**
     * Set outside this class; on ACTION_UP it takes priority over both the long tap and the refit.
     */
    var doubleTapPending = false
    var currentMode: EditingMode = EditingMode.GENERAL
    var onImagePositionChanged: (() -> Unit)? = null
    var onImageScaled: (() -> Unit)? = null
    var onImageStateChanged: (() -> Unit)? = null
    /**
     * Kept within minScaleFactor to 10 by the pinch code; each move multiplies it by the frame's
     * scale factor.
     */
    var scaleFactor = 1.0f
    var minScaleFactor = 1.0f
    var onBgScaleRotate: ((PointF, PointF, Float, Float) -> Unit)? = null

    /**
     * Only this detector is fed in BG_REPLACEMENT mode, and only tapDetector is fed in the other
     * modes; the integer argument is passed straight to the listener.
     */
    private val longTapDetector = GestureDetector(context, EditorGestureListener(this, 1))
    private val tapDetector = GestureDetector(context, EditorGestureListener(this, 0))
    var onLongTapListener: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Read once per event and used for both offset axes when zooming.
        val rotation = TransformController.rotationDegrees()
        if (currentMode == EditingMode.BG_REPLACEMENT) {
            // Fed before the tracker, and even when the tracker then consumes the event.
            longTapDetector.onTouchEvent(event)

            val tracker = multiTouchTracker
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val ptr = Pointer(event.getPointerId(event.actionIndex), event.x, event.y)
                    // The tracker's list is not cleared on ACTION_DOWN, only on ACTION_UP or
                    // ACTION_CANCEL.
                    tracker.pointers.add(ptr)
                    tracker.startX = ptr.previousX
                    tracker.startY = ptr.previousY
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracker.pointers.clear()

                MotionEvent.ACTION_MOVE -> {
                    // Needs at least one tracked pointer from an earlier DOWN; first() throws on
                    // an empty list.
                    val p1 = tracker.pointers.first()
                    val lastX1 = p1.previousX
                    val lastY1 = p1.previousY
                    val index1 = event.findPointerIndex(p1.pointerId)
                    val x1 = event.getX(index1)
                    val y1 = event.getY(index1)
                    // Only the first two tracked pointers are used; a third finger changes nothing
                    // until one of the first two lifts.
                    if (tracker.pointers.size > 1) {
                        // pinching and rotating BG
                        val p2 = tracker.pointers[1]
                        val lastX2 = p2.previousX
                        val lastY2 = p2.previousY
                        val index2 = event.findPointerIndex(p2.pointerId)
                        val x2 = event.getX(index2)
                        val y2 = event.getY(index2)
                        val centerX = (x1 + x2) / 2f
                        val centerY = (y1 + y2) / 2f
                        // startX/startY hold the previous midpoint, so tx/ty give the movement
                        // since the last event, not since the gesture began.
                        val tx = centerX - tracker.startX
                        val ty = centerY - tracker.startY
                        // The angle of the line between the two fingers, before minus after, in
                        // degrees. Example: a line at 0° that turns to 90° gives 0 − 90 = −90.
                        val angle =
                            Math.toDegrees(
                                atan2(lastY1 - lastY2, lastX1 - lastX2).toDouble() -
                                    atan2(y1 - y2, x1 - x2).toDouble()
                            )
                                .toFloat() % 360

                        // The scale passed on is incremental: fingers 200 apart moving to 220 give
                        // 220 / 200 = 1.1, and 220 becomes the next base.
                        val distance = TouchTracker.distance(x1, y1, x2, y2)
                        p1.previousX = x1
                        p1.previousY = y1
                        p2.previousX = x2
                        p2.previousY = y2

                        // The focus passed is the previous midpoint, taken before startX/startY
                        // are moved to the new centre below.
                        tracker.invoker(
                            PointF(tracker.startX, tracker.startY),
                            PointF(tx, ty),
                            angle,
                            distance / tracker.startDistance
                        )

                        tracker.startX = centerX
                        tracker.startY = centerY
                        tracker.startDistance = distance
                    } else {
                        // dragging BG
                        val translateX = x1 - tracker.startX
                        val translateY = y1 - tracker.startY
                        tracker.invoker(
                            PointF(tracker.startX, tracker.startY),
                            PointF(translateX, translateY),
                            0f,
                            1f
                        )
                        // The origin is moved to the current point, so each move reports only its
                        // own step.
                        tracker.startX = x1
                        tracker.startY = y1
                        p1.previousX = x1
                        p1.previousY = y1
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    val ptr = Pointer(event.getPointerId(event.actionIndex), event.getX(event.actionIndex), event.getY(event.actionIndex))
                    tracker.pointers.add(ptr)
                    // Centre and distance are seeded only when a second finger arrives; a third
                    // finger leaves the baseline unchanged.
                    if (tracker.pointers.size == 2) {
                        val p1 = tracker.pointers.first()
                        val p2 = ptr
                        tracker.startX = (p1.previousX + p2.previousX) / 2f
                        tracker.startY = (p1.previousY + p2.previousY) / 2f
                        tracker.startDistance = TouchTracker.distance(p1.previousX, p1.previousY, p2.previousX, p2.previousY)
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerId = event.getPointerId(event.actionIndex)
                    tracker.pointers.removeAll { it.pointerId == pointerId }
                    // The drag origin or pinch baseline is reset from the remaining pointers so
                    // the next move does not jump. When none remain, nothing is reset.
                    when (tracker.pointers.size) {
                        1 -> {
                            val ptr = tracker.pointers.first()
                            tracker.startX = ptr.previousX
                            tracker.startY = ptr.previousY
                        }
                        else -> if (tracker.pointers.size > 1) {
                            val p1 = tracker.pointers.first()
                            val p2 = tracker.pointers[1]
                            tracker.startX = (p1.previousX + p2.previousX) / 2f
                            tracker.startY = (p1.previousY + p2.previousY) / 2f
                            tracker.startDistance =
                                TouchTracker.distance(p1.previousX, p1.previousY, p2.previousX, p2.previousY)
                        }
                    }
                }
            }

            // Consumes every BG_REPLACEMENT event and skips the long-press and ACTION_UP handling
            // below.
            return true
        }

        if (!tapConsumed) {
            // scale gesture detection, following ScaleGestureDetector
            val detector = scaleRotateDetector
            event.eventTime
            val action = event.actionMasked
            // Quick scale input reaches the detector's own gesture detector only while it is
            // enabled.
            if (detector.quickScaleEnabled) {
                detector.gestureDetector.onTouchEvent(event)
            }
            val pointerCount = event.pointerCount
            val isStylusButtonDown = (event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY) != 0
            // A stylus anchored scale (mode 2) ends once the stylus button is released, as if the
            // stream had finished.
            val anchoredScaleCancelled = detector.anchoredScaleMode == 2 && !isStylusButtonDown
            val streamComplete =
                action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || anchoredScaleCancelled
            val scaleListener = detector.listener
            run scale@{
                // A new DOWN or an ending stream closes any running scale and clears the anchored
                // mode. An anchored mode with no scale running is cleared only when the stream
                // ends.
                if (action == MotionEvent.ACTION_DOWN || streamComplete) {
                    if (detector.inProgress) {
                        scaleListener.onScaleEnd(detector)
                        detector.inProgress = false
                        detector.initialSpan = 0f
                        detector.anchoredScaleMode = 0
                    } else if (detector.inAnchoredScaleMode() && streamComplete) {
                        detector.inProgress = false
                        detector.initialSpan = 0f
                        detector.anchoredScaleMode = 0
                    }
                    if (streamComplete) {
                        // Skips the span work for the ending event, but tap detection below still
                        // sees it.
                        return@scale
                    }
                }
                if (!detector.inProgress && detector.stylusScaleEnabled && !detector.inAnchoredScaleMode() &&
                    !streamComplete && isStylusButtonDown
                ) {
                    detector.anchoredScaleStartX = event.x
                    detector.anchoredScaleStartY = event.y
                    detector.anchoredScaleMode = 2
                    detector.initialSpan = 0f
                }
                // When pointers are added or removed, the spans are reset so that the jump in
                // finger spread is not read as a scale.
                val configChanged = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP ||
                    action == MotionEvent.ACTION_POINTER_DOWN || anchoredScaleCancelled
                val pointerUp = action == MotionEvent.ACTION_POINTER_UP
                val skipIndex = if (pointerUp) event.actionIndex else -1
                // On POINTER_UP the lifting pointer is left out of every sum. Example: with three
                // pointers, one of them lifting, the focus is the average of the other two.
                val divisor = if (pointerUp) pointerCount - 1 else pointerCount
                val focusX: Float
                val focusY: Float
                if (detector.inAnchoredScaleMode()) {
                    focusX = detector.anchoredScaleStartX
                    focusY = detector.anchoredScaleStartY
                    detector.eventBeforeOrAboveStartingGestureEvent = event.y < focusY
                } else {
                    var sumX = 0f
                    var sumY = 0f
                    for (i in 0 until pointerCount) {
                        if (skipIndex != i) {
                            sumX = event.getX(i) + sumX
                            sumY = event.getY(i) + sumY
                        }
                    }
                    val count = divisor.toFloat()
                    focusY = sumY / count
                    focusX = sumX / count
                }
                var devSumX = 0f
                var devSumY = 0f
                for (i in 0 until pointerCount) {
                    if (skipIndex != i) {
                        devSumX = abs(event.getX(i) - focusX) + devSumX
                        devSumY = abs(event.getY(i) - focusY) + devSumY
                    }
                }
                val count = divisor.toFloat()
                // Twice the mean deviation from the focus. Two fingers at x = 100 and 300 on one
                // row give focus 200, spanX 200, span 0, and a final hypot of 200, which is their
                // distance.
                val spanX = devSumX / count * 2f
                var span = 2f * (devSumY / count)
                // Anchored mode keeps only the vertical span: one pointer gives 2 × |y − startY|.
                if (!detector.inAnchoredScaleMode()) {
                    span = hypot(spanX, span)
                }
                val wasInProgress = detector.inProgress
                detector.focusX = focusX
                detector.focusY = focusY
                // A pointer change during a pinch ends it here. Because wasInProgress is still
                // true, the check below restarts it at once without having to pass the slop again.
                if (!detector.inAnchoredScaleMode() && detector.inProgress && configChanged) {
                    scaleListener.onScaleEnd(detector)
                    detector.inProgress = false
                    detector.initialSpan = span
                }
                if (configChanged) {
                    detector.currentSpan = span
                    detector.previousSpan = span
                    detector.initialSpan = span
                }
                val spanSlop = detector.spanSlop
                val minSpan = if (detector.inAnchoredScaleMode()) spanSlop else detector.minSpan
                // A scale starts only with a large enough span and, unless one was already
                // running, a change from initialSpan greater than spanSlop. Example: with a slop
                // of 10, a span going from 200 to 205 does not start it, but 211 does.
                if (!detector.inProgress && span >= minSpan &&
                    (wasInProgress || abs(span - detector.initialSpan) > spanSlop)
                ) {
                    detector.currentSpan = span
                    detector.previousSpan = span
                    if (!detector.inAnchoredScaleMode()) {
                        // The focus is fixed at the start of the pinch; every later zoom step in
                        // this pinch uses this point, not the current focus.
                        scaleListener.view.panLocked = true
                        val focus = scaleListener.focusPoint
                        focus.x = detector.focusX
                        focus.y = detector.focusY
                    }
                    detector.inProgress = true
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    detector.currentSpan = span
                    if (detector.inProgress) {
                        // Pinch and stylus (mode 2) scaling zoom; a double-tap drag (mode 1) does not.
                        if (detector.anchoredScaleMode != 1) {
                            val view = scaleListener.view
                            val currentScale = view.scaleFactor
                            val factor: Float
                            if (detector.inAnchoredScaleMode()) {
                                val aboveStart = detector.eventBeforeOrAboveStartingGestureEvent
                                // A span that shrinks above the start point, or grows below it,
                                // zooms in.
                                val scaleUp = aboveStart && detector.currentSpan < detector.previousSpan ||
                                    !aboveStart && detector.currentSpan > detector.previousSpan
                                // Anchored steps are damped. Example: a span going from 100 to 110
                                // gives |1 − 1.1| × 0.05 = 0.005, so the factor is 1.005, or 0.995
                                // when zooming out.
                                val spanDiff = abs(1f - detector.currentSpan / detector.previousSpan) * 0.05f
                                // A previous span of zero or less gives factor 1, so there is no
                                // division by zero.
                                factor = if (!(detector.previousSpan <= 0f)) {
                                    if (scaleUp) spanDiff + 1f else 1f - spanDiff
                                } else {
                                    1f
                                }
                            } else {
                                val previousSpan = detector.previousSpan
                                // A pinch from 200 to 220 gives 1.1; scaleFactor 2 then becomes
                                // 2.2 before clamping.
                                factor = if (previousSpan > 0f) detector.currentSpan / previousSpan else 1f
                            }
                            view.scaleFactor = currentScale * factor
                            view.scaleFactor = view.scaleFactor.coerceIn(view.minScaleFactor, 10f)

                            // zoom around the focus point, keeping it fixed on screen
                            val focus = scaleListener.focusPoint
                            val viewController = view.controller
                            val newScale = view.scaleFactor
                            // The screen focus is converted through the controller's normalized
                            // space into image space.
                            val imagePoint = viewController.toImageSpace(viewController.toNormalized(focus))
                            val oldScale = viewController.scale
                            // The new scale is set before the offsets are recomputed.
                            viewController.scale = newScale
                            val offset = viewController.offset
                            val offsetX = offset.x
                            // new offset = (r + old) × oldScale / newScale − r, where r is the
                            // rotated image point. Example: r = 100, old = 0, and a scale going
                            // from 1 to 2 gives 100 × ½ − 100 = −50.
                            offset.x = (TransformController.rotatedX(imagePoint, viewController.baseScale, rotation) + offsetX) *
                                oldScale / newScale - TransformController.rotatedX(imagePoint, viewController.baseScale, rotation)
                            val offsetAfter = viewController.offset
                            val offsetY = offsetAfter.y
                            offsetAfter.y = (TransformController.rotatedY(imagePoint, viewController.baseScale, rotation) + offsetY) *
                                oldScale / newScale - TransformController.rotatedY(imagePoint, viewController.baseScale, rotation)
                            // The buffers are rebuilt before the render request, so the frame uses
                            // the new scale and offset.
                            viewController.updateBuffers()
                            viewController.glView.requestRender()
                            view.onImagePositionChanged?.invoke()
                        }
                    }
                    // The current span becomes the base for the next move's factor, even when no
                    // scale is running.
                    detector.previousSpan = detector.currentSpan
                }
            }
            // Once a pinch has set panLocked, the tap detector stops receiving events; this code
            // never clears the flag.
            if (!panLocked) {
                tapDetector.onTouchEvent(event)
            }
        }
        // Uses the unmasked action, so ACTION_POINTER_DOWN and ACTION_POINTER_UP events do not
        // match these cases.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Used as the reference point for the long-press slop check.
                downX = event.x
                downY = event.y
                // long press after 300 ms without moving
                handler?.postDelayed(longPressRunnable, 300L)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = downX - event.x
                val dy = downY - event.y
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    // Moving past the slop cancels the long press, so tapConsumed stays false and
                    // scaling goes on.
                    handler?.removeCallbacks(longPressRunnable)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler?.removeCallbacks(longPressRunnable)
                // A cancelled stream also clears the long-press flag, so the next touch starts
                // fresh.
                tapConsumed = false
            }
            MotionEvent.ACTION_UP -> {
                handler?.removeCallbacks(longPressRunnable)

                if (doubleTapPending) {
                    onDoubleTap?.invoke(touchPoint, currentMode)
                    doubleTapPending = false
                } else if (onLongTapListener != null && tapConsumed && currentMode == EditingMode.GENERAL) {
                    onLongTapListener?.invoke()
                    tapConsumed = false
                } else {
                    // Any release that is not a double tap or a long tap refits the image,
                    // including the end of a pinch or a drag.
                    controller.fitToBounds(true, null)
                }
                // Cleared after each of the three outcomes.
                tapConsumed = false
            }
        }
        return true
    }


    companion object {
        const val NONE = 0
    }
}
