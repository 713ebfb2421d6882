/*
 * Passes the stored image URI to the fragment's handlePickedImage with no source view.
 */
package app.gallery.support

import android.net.Uri
import com.seltatia.main.gallery.GalleryFragment

class ShowGalleryImageTask(
        private val fragment: GalleryFragment,
        private val imageUri: Uri
) {
    suspend fun run() {
        fragment.handlePickedImage(
                imageUri, null
        )
    }
}
