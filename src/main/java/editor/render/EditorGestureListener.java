/*
 * Routes GestureDetector callbacks to an EditorRendererView, and the int mode chosen at
 * construction picks one of two behaviours for every callback. In mode 0, a double tap records its
 * position on the view and marks it pending. A scroll pans the image by shifting the
 * TransformController offset and requesting a redraw. A confirmed single tap fires the view's
 * single-tap callback only in GENERAL editing mode. Any other mode hands double taps, with their
 * point and the view's current mode, to the view's double-tap callback, and leaves scroll and
 * single tap to the base-class defaults.
 */
package editor.render;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.gpu.render.EditorRendererView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import geometry.PointMath;

public final class EditorGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final EditorRendererView view;

    /**
     * Zero selects the pan and pending-tap path; every other value selects the callback-forwarding
     * path. It cannot change after construction.
     */
    public final int mode;

    public EditorGestureListener(EditorRendererView editorRendererView, int i) {
        this.mode = i;
        this.view = editorRendererView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent e) {
        boolean handled;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(e, "e");
                EditorRendererView editorRendererView = this.view;
                // The coordinates are written into the view's existing touch PointF in place, so
                // any holder of that object sees the new position. Nothing here requests a render.
                editorRendererView.setDoubleTapPending(true);
                PointF pointF = editorRendererView.getTouchPoint();
                pointF.x = e.getX();
                pointF.y = e.getY();
                handled = true;
                break;
            default:
                Intrinsics.checkNotNullParameter(e, "e");
                // The callback receives a new PointF built from the event, not the view's shared
                // touch point.
                PointF tapPoint = new PointF(e.getX(), e.getY());
                EditorRendererView editorRendererView2 = this.view;
                Function2 onDoubleTap = editorRendererView2.getOnDoubleTap();
                // The callback is optional, and the tap is reported as handled even when none is
                // set.
                if (onDoubleTap != null) {
                    onDoubleTap.invoke(tapPoint, editorRendererView2.getCurrentMode());
                }
                handled = true;
                break;
        }
        return handled;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        boolean handled;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(e2, "e2");
                EditorRendererView editorRendererView = this.view;
                // A scroll while pan is locked is swallowed but still reported as handled, so the
                // detector does not treat it as unconsumed.
                if (!editorRendererView.getPanLocked()) {
                    // Pixels become normalized device units, whose -1..1 range spans 2 units, so
                    // the distance is divided by view size times scale factor and doubled. The
                    // detector reports distance as previous minus current position, so dx is
                    // negated. Screen y grows downward while GL y grows upward, so dy keeps its
                    // sign. Example: width 1000, scale factor 1, finger moved right 50 px gives dx
                    // -50 and x shift 0.1.
                    float measuredWidth = ((-dx) / (editorRendererView.getMeasuredWidth() * editorRendererView.getScaleFactor())) * 2 * 1;
                    float measuredHeight = (dy / (editorRendererView.getMeasuredHeight() * editorRendererView.getScaleFactor())) * 2 * 1;
                    TransformController controller = editorRendererView.getController();
                    PointF pointF = new PointF(measuredWidth, measuredHeight);
                    // The offset is replaced before updateBuffers so the corners written into the
                    // renderer buffers already include the shift when requestRender draws the next
                    // frame.
                    controller.offset = PointMath.plus(controller.offset, pointF);
                    controller.updateBuffers();
                    controller.glView.requestRender();
                    Function0 onImagePositionChanged = editorRendererView.getOnImagePositionChanged();
                    if (onImagePositionChanged != null) {
                        onImagePositionChanged.invoke();
                    }
                }
                handled = true;
                break;
            default:
                handled = super.onScroll(e1, e2, dx, dy);
                break;
        }
        return handled;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        boolean handled;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(e, "e");
                EditorRendererView editorRendererView = this.view;
                // In any other editing mode the tap returns false and is left unconsumed.
                if (editorRendererView.getCurrentMode() == EditingMode.GENERAL) {
                    Function0 onSingleTap = editorRendererView.getOnSingleTap();
                    if (onSingleTap != null) {
                        onSingleTap.invoke();
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            default:
                handled = super.onSingleTapConfirmed(e);
                break;
        }
        return handled;
    }
}
