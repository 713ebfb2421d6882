/*
 * Autofocus callback that ignores the result; focusAt passes it when it triggers a focus.
 */
package app.camera2;

import android.hardware.Camera;

public final class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
    }
}
