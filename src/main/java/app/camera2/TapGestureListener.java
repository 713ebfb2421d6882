/*
 * Routes tap gestures to a target chosen by mode: 0 a CameraView, 1 a GestureHandler, 2 a
 * DoubleTapSeekBar, 3 a FilterSeekBar. The target is stored untyped and cast in each branch, so
 * mode and target must be passed together. Double taps start anchored scaling or reset a seek bar;
 * confirmed single taps focus the camera or nudge a filter bar. Modes without a branch defer to
 * the superclass, which returns false.
 */
package app.camera2;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.activity.ActionRunnable;

import com.google.android.cameraview.CameraView;
import com.seltatia.widgets.DoubleTapSeekBar;
import com.seltatia.widgets.FilterSeekBar;

import app.adjust.Adjustment;
import app.editor.actions.AlphaResult;
import app.library2.FilterSeekBarListener;
import app.library2.FilterStrengthPanelView;
import app.onboarding.binding.FilterSeekBarBinding;
import app.render.GestureHandler;
import app.seekbar.DoubleTapHandler;
import app.seekbar.SeekBarItem;
import app.text.DoubleTapListener;

import kotlin.jvm.internal.Intrinsics;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static final int TAP_NONE;
    public final Object target;
    public int mode;

    static {
        TAP_NONE = 0;
    }

    /**
     * mode must match the type of obj, otherwise the cast in a handler throws ClassCastException.
     */
    public TapGestureListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    /**
     * Camera variant: mode 0 sends confirmed single taps to focusing.
     */
    public TapGestureListener(CameraView cameraView) {
        this((Object) cameraView, 0);
        this.mode = 0;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 1:
                GestureHandler gestureHandler = (GestureHandler) obj;
                // Starts the anchored (double-tap) scale mode at the tap position.
                gestureHandler.anchoredScaleStartX = e.getX();
                gestureHandler.anchoredScaleStartY = e.getY();
                gestureHandler.anchoredScaleMode = 1;
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(e, "event");
                DoubleTapSeekBar doubleTapSeekBar = (DoubleTapSeekBar) obj;
                DoubleTapListener doubleTapListener = doubleTapSeekBar.doubleTapListener;
                Intrinsics.checkNotNull(doubleTapListener);
                DoubleTapHandler doubleTapHandler = (DoubleTapHandler) doubleTapListener;
                SeekBarItem seekBarItem = doubleTapHandler.item;
                Adjustment adjustment = seekBarItem.config;
                float defaultValue = adjustment.defaultValue;
                float minValue = adjustment.minValue;
                // Maps the default value onto the bar's progress: (default - min) / (max - min) *
                // 200 + 8, rounded; with min -100, max 100 and default 0 that is 0.5 * 200 + 8 =
                // 108.
                int rounded = Math.round((defaultValue - minValue) / (adjustment.maxValue - minValue) * 200 + 8);
                seekBarItem.applyProgress(doubleTapHandler.holder, rounded);
                doubleTapSeekBar.trackingTouch = false;
                Handler handler = doubleTapSeekBar.handler;
                // Removing every pending message first means repeated double taps restart the
                // delay rather than queue several runnables.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new ActionRunnable(doubleTapSeekBar, 21), doubleTapSeekBar.resetDelay);
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(e, "event");
                FilterSeekBar filterSeekBar = (FilterSeekBar) obj;
                // A locked bar ignores the double tap but still reports it as handled.
                if (!filterSeekBar.locked) {
                    FilterSeekBar.Listener seekBarListener = filterSeekBar.listener;
                    if (seekBarListener != null) {
                        FilterSeekBarListener filterSeekBarListener = (FilterSeekBarListener) seekBarListener;
                        FilterStrengthPanelView filterStrengthPanelView = filterSeekBarListener.panel;
                        // These four updates describe the same 100 percent state and must stay in
                        // step; they are skipped when no listener is set, but the timer below
                        // still runs.
                        filterStrengthPanelView.value = 100;
                        FilterSeekBarBinding filterSeekBarBinding = filterSeekBarListener.binding;
                        filterSeekBarBinding.filterSeekBar.setCurrent(100.0f);
                        filterStrengthPanelView.emitWish(new AlphaResult(1.0f));
                        filterSeekBarBinding.titleView.setText("100");
                    }
                    filterSeekBar.trackingTouch = false;
                    Handler handler2 = filterSeekBar.handler;
                    handler2.removeCallbacksAndMessages(null);
                    handler2.postDelayed(new ActionRunnable(filterSeekBar, 22), 100L);
                }
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                try {
                    // The indicator uses the float position while focusAt gets truncated integer
                    // coordinates; any exception is swallowed and the tap still counts as handled.
                    CameraView.showFocusIndicator((CameraView) obj, e.getX(), e.getY());
                    ((CameraView) obj).controller.focusAt((int) e.getX(), (int) e.getY());
                    return true;
                } catch (Exception exception) {
                    return true;
                }
            case 3:
                Intrinsics.checkNotNullParameter(e, "e");
                FilterSeekBar filterSeekBar = (FilterSeekBar) obj;
                // A locked bar ignores the tap; otherwise a current value of 40 with target 100
                // becomes 41, and equal values stay put.
                if (!filterSeekBar.locked) {
                    float current = filterSeekBar.getCurrent();
                    // step one unit towards the target value
                    filterSeekBar.setValue(current + Math.signum(filterSeekBar.target - current));
                }
                return true;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }
}
