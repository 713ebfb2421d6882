/*
 * Runs as a suspend lambda over a coroutine scope: it reads the manager's settings cache and, only
 * when that flag allows, moves to the IO dispatcher, where BitmapSaveRoutine saves the bytes with
 * the saveOriginal choice.
 */
package app.photo

import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import app.parcel.OnlineProcessingSettings
import app.support.ComponentHolder
import image.save.BitmapSaveRoutine
import kotlinx.coroutines.withContext

/** Coroutine body that hands the photo bytes to the saver when the "save_original_photos" preference is on. */
class SaveOriginalPhotosAction(
    @JvmField val manager: SavePictureService,
    @JvmField val bytes: ByteArray,
    @JvmField val saveOriginal: Boolean
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        val manager = this.manager
        // A missing preference counts as on, so saving happens by default.
        if (manager.settings.cache.getBoolean("save_original_photos", true)) {
            val saver = manager.saver
            // withContext suspends until the save routine finishes, so invoke returns only after
            // the save.
            withContext(
                CoroutineDispatchers.IO,
                BitmapSaveRoutine(saver, bytes, saveOriginal)
            )
        }
    }
}
