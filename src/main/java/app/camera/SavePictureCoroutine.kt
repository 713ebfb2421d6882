/*
 * Saves the captured bytes through the fragment's savePictureService and clears the editor file
 * cache before the save and again if the save fails. After a successful save,
 * CameraOpenAnalyticsCoroutine is launched on Main. Any failure, including the rethrown save
 * error, launches CameraErrorToastCoroutine instead.
 */
package app.camera

import com.google.android.cameraview.CameraView
import com.seltatia.camera.ui.CameraFragment
import app.editor.actions.ExportCacheCleaner
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher
import timber.log.Timber

class SavePictureCoroutine(private val fragment: CameraFragment, private val data: ByteArray) {
    suspend fun run() {
        try {
            val savePictureService = fragment.savePictureService
            val isFrontFacing = (fragment.binding.cameraView as CameraView).facing == 1
            savePictureService.editorFiles.clearCache()
            try {
                savePictureService.savePicture(data, isFrontFacing)
            } catch (e: Throwable) {
                Timber.e(e)
                savePictureService.editorFiles.clearCache()
                // Rethrows the error so the outer catch takes the toast path; as a result, this
                // error is logged twice.
                throw e
            }
            CoroutineLauncher.withDispatcher<Any?>(Dispatchers.Main, CameraOpenAnalyticsCoroutine(fragment, null))
        } catch (e: Throwable) {
            Timber.e(e)
            CoroutineLauncher.withDispatcher<Any?>(Dispatchers.Main, CameraErrorToastCoroutine(fragment, null))
        }
    }
}
