/*
 * Delivers a permission result to one of two targets, chosen by kind, and casts both the result
 * and the target to match that kind. getFunctionDelegate describes the target method as a function
 * reference. equals and hashCode both use that reference, so they stay consistent with each other.
 * For the camera, a permanent denial shows at most one dialog, even when both permissions are
 * refused.
 */
package app.camera

import android.widget.LinearLayout
import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import app.editor.state.EditorLaunchHolder
import app.util.Helpers
import androidx.activity.result.ActivityResultCallback
import com.seltatia.camera.ui.CameraFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.core.app.ActivityCompat

// kind 0 forwards camera permission results to CameraFragment, any other kind forwards storage results to the editor.
class PermissionCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        when (this.kind) {
            0 -> FunctionReferenceImpl(1, target, CameraFragment::class.java, "onPermissionsUpdate", "onPermissionsUpdate(Ljava/util/Map;)V", 0)
            else -> FunctionReferenceImpl(1, target, EditorLaunchHolder::class.java, "onStorageWritePermissionUpdate", "onStorageWritePermissionUpdate(Z)V", 0)
        }

    override final fun onActivityResult(p1: Any?) {
        when (this.kind) {
            0 -> {
                val map = p1 as Map<String, Boolean?>
                val owner = target as CameraFragment
                val cameraPermission = map["android.permission.CAMERA"]
                val storagePermission = map["android.permission.WRITE_EXTERNAL_STORAGE"]
                // Records that the camera branch already showed its dialog, so the storage check
                // below does not show a second one.
                var denied = false
                if (cameraPermission != null) {
                    val success = cameraPermission
                    owner.onCameraPermissionResult(success)
                    if (success) {
                        ObjectHolder("camera_allowpermission_tap", null, DestinationNames.DEFAULT, 10).sendAnalyticsEvent()
                    } else {
                        (owner.binding.permissionDeniedView as LinearLayout).visibility = 0
                        // The dialog appears only when no rationale would be shown, meaning the
                        // user can no longer be asked from inside the app.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(owner.requireActivity(), "android.permission.CAMERA")) {
                            Helpers.showDialog(owner.requireActivity(), null, 2131886628)
                            denied = true
                        }
                    }
                }
                // Example: camera is absent and storage is false with no rationale, so the dialog
                // is shown. Camera is false with no rationale and storage is false, so denied is
                // true and the method returns after one dialog. Storage that is absent or true
                // never shows a dialog.
                if (storagePermission == null || storagePermission || ActivityCompat.shouldShowRequestPermissionRationale(owner.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") || denied) {
                    return
                }
                Helpers.showDialog(owner.requireActivity(), null, 2131886628)
            }
            else -> {
                val success = p1 as Boolean
                val owner = target as EditorLaunchHolder
                // A result that arrives after the editor view is destroyed is ignored.
                if (owner.editorView.isDestroyed) {
                    return
                }
                // When permission is granted, the pending action runs once and is then cleared, so
                // a repeated result does nothing.
                if (success) {
                    owner.fullyDrawnAction?.invoke()
                    owner.fullyDrawnAction = null
                } else {
                    // A permanent denial shows the dialog and keeps the pending action. A denial
                    // that still allows a rationale drops the action.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(owner.editorView, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Helpers.showDialog(owner.editorView, null, 2131886629)
                    } else {
                        owner.fullyDrawnAction = null
                    }
                }
            }
        }
    }

    /**
     * Two callbacks are equal only when their delegates match. kind decides the class and method
     * name of the delegate, and target is its receiver.
     */
    override fun equals(other: Any?): Boolean =
        other.let { it is ActivityResultCallback<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate() }

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()
}
