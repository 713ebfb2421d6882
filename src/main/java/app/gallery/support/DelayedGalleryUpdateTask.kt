/*
 * Waits 100 ms in the caller's coroutine, then reloads the gallery only if the fragment is still
 * attached and has media permission.
 */
package app.gallery.support

import com.seltatia.main.gallery.GalleryFragment
import kotlinx.coroutines.delay

class DelayedGalleryUpdateTask(
        private val fragment: GalleryFragment
) {
    suspend fun run() {
        delay(100)
        if (fragment.isAdded && fragment.hasMediaPermission())
            fragment.loadGalleryImages()
    }
}
