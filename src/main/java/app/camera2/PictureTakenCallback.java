/*
 * Receives the JPEG bytes from Camera1Controller.takePicture and passes them to each registered
 * camera fragment holder: for each one whose fragment is not detached, a SavePictureCoroutine is
 * launched on the IO dispatcher with that fragment and the bytes. The preview is then restarted on
 * the camera that took the picture, since the camera API leaves it stopped after a capture.
 */
package app.camera2;

import android.hardware.Camera;

import com.google.android.cameraview.CameraView;
import com.seltatia.camera.ui.CameraFragment;

import app.camera.CameraFragmentHolder;
import app.camera.SavePictureCoroutine;
import kotlinx.coroutines.Dispatchers;

import camerahost.CameraHost;

import launcher.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final Camera1Controller owner;

    public PictureTakenCallback(Camera1Controller camera1Controller) {
        this.owner = camera1Controller;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraHost cameraHost = (CameraHost) this.owner.host;
        for (CameraFragmentHolder cameraFragmentHolder : (ArrayList<CameraFragmentHolder>) (ArrayList<?>) cameraHost.listeners) {
            CameraView cameraView = (CameraView) cameraHost.cameraView;
            cameraFragmentHolder.getClass();
            // These Kotlin checks throw if the view or the picture data is null.
            Intrinsics.checkNotNullParameter(cameraView, "cameraView");
            Intrinsics.checkNotNullParameter(data, "data");
            CameraFragment cameraFragment = cameraFragmentHolder.fragment;
            if (!cameraFragment.isDetached()) {
                int fragmentConstant = CameraFragment.PERMISSION_REQUEST_CODE;
                CoroutineLauncher.launch(cameraFragment, Dispatchers.getIO(), (scope, continuation) -> new SavePictureCoroutine(cameraFragment, data).run(continuation), 2);
            }
        }
        camera.startPreview();
    }
}
