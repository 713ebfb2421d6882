// Stands in for the device's camera when a picture is taken: Robolectric's own Camera shadow is the host (open,
// parameters, preview), and this one adds the four-callback takePicture, which the shadow leaves to the native camera.
// It delivers one plain grey JPEG of the preview size to the JPEG callback (the shutter, raw and postview callbacks
// get nothing), so that the app's own saving runs.
package server;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stands in for the device's camera when a picture is taken: Robolectric's own Camera shadow is the host (open,
 * parameters, preview), and this one adds the four-callback takePicture, which the shadow leaves to the native camera.
 * It delivers one plain grey JPEG of the preview size to the JPEG callback (the shutter, raw and postview callbacks
 * get nothing), so that the app's own saving runs.
 */
@Implements(Camera.class)
public class StubCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview,
                               Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null) {
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }
}
