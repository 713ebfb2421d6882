package com.seltatia.background

import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Turns raw touch events into pivot movement, rotation in degrees and a scale ratio for onMove.
 * Only the first two tracked pointers ever drive the values.
 */
class ScaleRotateGestureDetector(private val onMove: (Float, Float, Float, Float) -> Unit) {
    /** keep track of the fingers touching the screen */
    private val pointers = mutableListOf<Pointer>()

    private var previousPivotX: Float = 0f
    private var previousPivotY: Float = 0f

    /** pinch to zoom needs to know the distance between fingers the moment the gesture started so it can compare to it during the gesture and produce a scale */
    private var startingDistance: Float = 0f

    /**
     * The result is the old line's angle minus the new line's angle. For example, an old line at
     * 0° and a new one at 90° give -90. The % 360 keeps the sign, so results lie between -360 and
     * 360.
     */
    private fun angleBetweenLines(fX: Float, fY: Float, sX: Float, sY: Float, nfX: Float, nfY: Float, nsX: Float, nsY: Float): Float {
        val angle1 = atan2((fY - sY).toDouble(), (fX - sX).toDouble()).toFloat()
        val angle2 = atan2((nfY - nsY).toDouble(), (nfX - nsX).toDouble()).toFloat()
        return (Math.toDegrees(angle1.toDouble() - angle2).toFloat() % 360)
    }

    /**
     * Euclidean distance. For example, (0,0) to (3,4) gives 5.
     */
    private fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return (sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2))).toFloat()
    }

    @SuppressWarnings("lol nah")
    fun onTouchEvent(event: MotionEvent) {
        // actionMasked strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                /** keep track of position when the first finger lands on the screen */
                val index = event.actionIndex
                val pointerId = event.getPointerId(index)
                val pointer = Pointer(pointerId, event.x, event.y)
                pointers.add(pointer)
                previousPivotX = pointer.previousX
                previousPivotY = pointer.previousY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                /** this is a second finger landing on the screen. It will trigger a pinch to zoom in the next ACTION_MOVE event */
                val index = event.actionIndex
                val pointerId = event.getPointerId(index)
                val pointer = Pointer(pointerId, event.getX(index), event.getY(index))
                pointers.add(pointer)
                // Only the second finger starts a pinch. A third or later finger is stored but
                // ignored, since ACTION_MOVE reads only pointers[0] and pointers[1].
                if (pointers.size == 2) {
                    val pointer1 = pointers.first()
                    val first = pointer1
                    val second = pointer

                    // For example, fingers at (100,200) and (300,400) put the pivot at (200,300).
                    val midX = (first.previousX + second.previousX) / 2f
                    val midY = (first.previousY + second.previousY) / 2f

                    previousPivotX = midX
                    previousPivotY = midY

                    /** remember the distance between the two fingers as the pinch starts */
                    startingDistance = distanceBetween(
                        first.previousX, first.previousY,
                        second.previousX, second.previousY
                    )
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val first = pointers.first()
                val firstX = first.previousX
                val firstY = first.previousY
                // Pointer ids stay stable while indices shift as fingers land and lift, so each
                // stored id is mapped to this event's index.
                val firstIndex = event.findPointerIndex(first.id)
                val fX = event.getX(firstIndex)
                val fY = event.getY(firstIndex)

                if (pointers.size > 1) {
                    val second = pointers[1]
                    val nsX = second.previousX
                    val nsY = second.previousY
                    val secondIndex = event.findPointerIndex(second.id)
                    val nfX = event.getX(secondIndex)
                    val nfY = event.getY(secondIndex)

                    // Move and Scale and Rotate Gesture

                    val pivotX = (fX + nfX) / 2f
                    val pivotY = (fY + nfY) / 2f

                    val pivotDeltaX = pivotX - previousPivotX
                    val pivotDeltaY = pivotY - previousPivotY

                    /** update the pivot point */
                    previousPivotX = pivotX
                    previousPivotY = pivotY

                    // Arguments are the old line first, then the new line, which fixes the sign of
                    // the reported rotation.
                    val angle = angleBetweenLines(
                        firstX, firstY,
                        nsX, nsY,
                        fX, fY,
                        nfX, nfY
                    )

                    val distance = distanceBetween(fX, fY, nfX, nfY)

                    /** update the finger position */
                    first.previousX = fX
                    first.previousY = fY
                    second.previousX = nfX
                    second.previousY = nfY

                    // The scale is relative to the previous event. For example, a distance change
                    // from 100 to 120 reports 1.2, and a following event at 120 reports 1.0.
                    onMove.invoke(
                        pivotDeltaX,
                        pivotDeltaY,
                        angle,
                        distance / startingDistance
                    )

                    /** set the start distance AFTER we send out the distance change to reset to Identity scale */
                    startingDistance = distance
                } else {
                    // Move Gesture
                    val deltaX = fX - previousPivotX
                    val deltaY = fY - previousPivotY

                    /** update the pivot point */
                    previousPivotX = fX
                    previousPivotY = fY

                    onMove.invoke(
                        deltaX,
                        deltaY,
                        0f,
                        1f
                    )
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                /** remove this pointer and move the pivot point to the remaining fingers */
                val pointerId = event.getPointerId(event.actionIndex)
                pointers.removeAll { it.id == pointerId }

                if (pointers.size == 1) {
                    /** put the pivot back at the top remaining finger */
                    val first = pointers.first()
                    // The pivot moves to the remaining finger without calling onMove, so the next
                    // one-finger delta starts there instead of jumping from the old midpoint.
                    previousPivotX = first.previousX
                    previousPivotY = first.previousY
                } else if (pointers.size > 1) {
                    /** there are _still_ at least two fingers left, go to that pivot point */
                    val first = pointers.first()
                    val firstX = first.previousX
                    val firstY = first.previousY
                    val second = pointers[1]
                    val nsX = second.previousX
                    val nsY = second.previousY

                    val pivotX = (firstX + nsX) / 2f
                    val pivotY = (firstY + nsY) / 2f

                    /** update the pivot point */
                    previousPivotX = pivotX
                    previousPivotY = pivotY

                    val distance = distanceBetween(
                        firstX,
                        firstY,
                        nsX,
                        nsY
                    )

                    /** restart the pinch from the distance between the remaining fingers */
                    startingDistance = distance
                }
            }
            // CANCEL also clears the list, so the next gesture starts with no stale pointers.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                /** the last finger has lifted, this indicates the gesture is complete */
                pointers.clear()
            }
        }
    }

    /**
     * previousX and previousY are overwritten in place on every ACTION_MOVE.
     */
    data class Pointer(val id: Int, var previousX: Float, var previousY: Float)
}
