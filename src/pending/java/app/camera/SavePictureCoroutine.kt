package app.camera

import com.google.android.cameraview.CameraView
import com.google.android.gms.internal.measurement.O0_2
import com.seltatia.camera.ui.CameraFragment
import app.editor.actions.ExportCacheCleaner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2

class SavePictureCoroutine(private val fragment: CameraFragment, private val data: ByteArray) {
    suspend fun run() {
        var analyticsEvent: O0_2? = null
        try {
            val savePictureService = fragment.savePictureService
            val isFrontFacing = (fragment.binding.cameraView as CameraView).facing == 1
            (savePictureService.k as ExportCacheCleaner).clearCache()
            try {
                savePictureService.n(data, isFrontFacing, true)
            } catch (e: Throwable) {
                Logger2.e(e)
                (savePictureService.k as ExportCacheCleaner).clearCache()
                // Rethrowing lets the outer catch show the error toast.
                throw e
            }
            withContext(Dispatchers.Main) {
                CameraOpenAnalyticsCoroutine(fragment).run()
            }
        } catch (e: Throwable) {
            Logger2.e(e)
            withContext(Dispatchers.Main) {
                CameraErrorToastCoroutine(fragment).run()
            }
        } finally {
            // The stopwatch flag is reset whether the save succeeded or failed.
            analyticsEvent = fragment.captureStopwatch
            if (analyticsEvent != null && analyticsEvent.a) {
                System.nanoTime()
                analyticsEvent.a = false
            }
        }
    }
}
