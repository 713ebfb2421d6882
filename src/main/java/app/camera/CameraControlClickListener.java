/*
 * Handles taps on a CameraFragment's camera controls, with the action code fixed at construction
 * choosing what a tap does: 0 captures a photo, 1 switches camera facing, 2 cycles the flash mode,
 * and any other value checks camera permission. Each branch reads the fragment's binding, and for
 * action 1 also its cameraStateService, at click time. If either is still null,
 * Intrinsics.throwUninitializedProperty throws, so these listeners may only fire after the
 * fragment has set both up.
 */
package app.camera;

import viewbinding.CameraBinding;

import android.view.View;

import com.google.android.cameraview.CameraView;
import com.seltatia.camera.ui.CameraFragment;

import com.seltatia.cameracontrol.CameraSettingsManager;
import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import kotlin.jvm.internal.Intrinsics;

public final class CameraControlClickListener implements View.OnClickListener {
    public final int action;
    public final CameraFragment fragment;

    public CameraControlClickListener(CameraFragment cameraFragment, int action) {
        this.action = action;
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        int state = this.action;
        CameraFragment fragment = this.fragment;
        switch (state) {
            case 0: {
                int idx = CameraFragment.PERMISSION_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                new ObjectHolder("camera_shoot_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent();
                CameraBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((CameraView) binding.cameraView).controller.takePicture();
                // Controls stay disabled once the capture starts; nothing on this path turns them
                // back on, and re-enabling is left to other code such as CameraErrorToastCoroutine
                // or the default action here.
                fragment.setControlsEnabled(false);
                break;
            }
            case 1: {
                int idx = CameraFragment.PERMISSION_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CameraSettingsManager cameraStateService1 = fragment.cameraStateService;
                if (cameraStateService1 == null) {
                    Intrinsics.throwUninitializedProperty("cameraStateService");
                    throw null;
                }
                CameraBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                CameraView cv = (CameraView) binding.cameraView;
                // The flash setting is saved while the view still has the old facing and applied
                // only after the switch, so saveFlash and applyFlash see different facings.
                cameraStateService1.saveFlash(cv);

                CameraBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                CameraView cv2 = (CameraView) binding2.cameraView;
                // Facing 1 becomes 0 and any other value becomes 1, so repeated taps alternate
                // between 0 and 1 even if the view started on another value.
                if (cv2.getFacing() == 1) {
                    cv2.setFacing(0);
                } else {
                    cv2.setFacing(1);
                }
                CameraSettingsManager cameraStateService = fragment.cameraStateService;
                if (cameraStateService == null) {
                    Intrinsics.throwUninitializedProperty("cameraStateService");
                    throw null;
                }
                CameraBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                CameraView cv3 = (CameraView) binding3.cameraView;
                cameraStateService.applyFlash(cv3);
                fragment.updateFlashButton();
                break;
            }
            case 2: {
                int idx = CameraFragment.PERMISSION_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CameraBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                CameraView cv = (CameraView) binding.cameraView;
                // cycles the flash mode 1 -> 0 -> 3 -> 1
                int flash = cv.getFlash();
                // A flash value outside 1, 0 and 3 is left unchanged, but the button is still
                // refreshed.
                if (flash == 1) {
                    cv.setFlash(0);
                } else if (flash == 0) {
                    cv.setFlash(3);
                } else if (flash == 3) {
                    cv.setFlash(1);
                }
                fragment.updateFlashButton();
                break;
            }
            default: {
                int idx = CameraFragment.PERMISSION_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without permission only a request is made and the controls keep their state;
                // with permission the controls are enabled, undoing the disable done by the
                // shutter action.
                if (!fragment.hasCameraPermission()) {
                    fragment.requestCameraPermissions();
                } else {
                    fragment.setControlsEnabled(true);
                }
                break;
            }
        }
    }
}
