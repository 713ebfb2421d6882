/*
 * Passes the image URI and the tapped view to the fragment's handlePickedImage; RefreshGalleryTask
 * launches this task from each image's click callback.
 */
package app.gallery.support

import android.net.Uri
import android.view.View
import com.seltatia.main.gallery.GalleryFragment

class ShowGalleryImageViewTask(
        private val fragment: GalleryFragment,
        private val imageUri: Uri,
        private val imageView: View
) {
    suspend fun run() {
        fragment.handlePickedImage(
                imageUri, imageView
        )
    }
}
