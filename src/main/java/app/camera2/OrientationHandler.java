/*
 * Turns orientation sensor readings into camera rotation updates and into animated
 * counter-rotation of on-screen controls. Each sensor angle is snapped to a quarter turn. When
 * that turn differs from the tracker's stored value, the camera view's controller gets the new
 * device rotation, and every registered fragment holder animates its capture, flash and switch
 * buttons. Separately, the display's current rotation is looked up in the tracker's ORIENTATIONS
 * table and sent to the controller only when it changes. All state lives in the shared
 * DisplayOrientationTracker; this listener keeps none of its own.
 */
package app.camera2;

import viewbinding.CameraBinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import com.seltatia.camera.ui.CameraFragment;

import app.camera.CameraFragmentHolder;

import java.util.ArrayList;

public final class OrientationHandler extends OrientationEventListener {

    /**
     * Stores the last device and display orientations and gives access to the camera view; it is
     * read and written on every sensor callback.
     */
    public final DisplayOrientationTracker tracker;

    public OrientationHandler(DisplayOrientationTracker displayOrientationTracker, Context context) {
        super(context);
        this.tracker = displayOrientationTracker;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        DisplayOrientationTracker displayOrientationTracker = this.tracker;
        // Snap the sensor angle to the nearest multiple of 90 degrees
        int rounded = (orientation / 90) * 90;
        // Remainders above 45 round up. For example, 130 gives 90, 136 gives 180, and 316 to 359
        // give 360 rather than 0. The unknown value -1 snaps to 0 but is ignored below.
        if (orientation % 90 > 45) {
            rounded += 90;
        }
        int i = rounded;
        // The value -1 is the platform's unknown-orientation reading, as when the device lies
        // flat. The comparison with lastOrientation limits controller calls and animations to
        // actual changes of quarter turn, not every sensor event.
        if (orientation != -1 && displayOrientationTracker.lastOrientation != i) {
            displayOrientationTracker.lastOrientation = i;
            displayOrientationTracker.cameraView.controller.setDeviceRotation(i);
            // The list is cast without a check; an entry of any other type throws
            // ClassCastException partway through the loop.
            for (CameraFragmentHolder holder : (ArrayList<CameraFragmentHolder>) (ArrayList<?>) displayOrientationTracker.cameraView.host.listeners) {
                CameraFragment fragment = holder.fragment;
                // requireActivity throws IllegalStateException for a fragment not attached to an
                // activity, which ends the whole callback.
                fragment.requireActivity();
                // Counter-rotate the controls, turning the shorter way round
                int rotation = (360 - i) % 360;
                // Example: i = 90 gives 270, which becomes -90; i = 270 gives 90; i = 360 gives 0,
                // the same as i = 0.
                if (rotation > 180) {
                    rotation -= 360;
                }
                CameraBinding binding = fragment.binding;
                // A null binding means the fragment's views are not set up; the library call
                // throws, so the throw after it is never reached.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ibCapture = (ImageButton) binding.captureButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ibCapture, "ibCapture");
                ViewPropertyAnimator animator = ibCapture.animate();
                // The same angle goes to all three buttons, and each animator turns its view from
                // its current rotation to this value.
                float angle = rotation;
                animator.rotation(angle).start();
                CameraBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ibFlashlight = (ImageButton) binding2.flashButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ibFlashlight, "ibFlashlight");
                ibFlashlight.animate().rotation(angle).start();
                CameraBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ibSwitch = (ImageButton) binding3.switchButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ibSwitch, "ibSwitch");
                ibSwitch.animate().rotation(angle).start();
            }
        }
        // Without a display, only device rotation is tracked and the display orientation is left
        // as it was.
        if (orientation != -1 && displayOrientationTracker.display != null) {
            Display display = displayOrientationTracker.display;
            int rotation = display.getRotation();
            SparseIntArray sparseIntArray = DisplayOrientationTracker.ORIENTATIONS;
            // SparseIntArray.get returns 0 for a rotation with no entry in the table.
            int displayOrientation = sparseIntArray.get(rotation);
            if (displayOrientationTracker.orientation != displayOrientation) {
                displayOrientationTracker.orientation = displayOrientation;
                displayOrientationTracker.cameraView.controller.setDisplayOrientation(displayOrientation);
            }
        }
    }
}
