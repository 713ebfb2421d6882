/*
 * Maps an integer action id to gallery fragment calls when invoked as a no-argument function. Ids
 * 0, 3 and 5 reload images, and 2 requests media permissions. Ids 1 and 4 reload first and then
 * request permissions. Any other id launches a RefreshGalleryTask from the fragment.
 */
package app.gallery.support

import com.seltatia.main.gallery.GalleryFragment
import kotlinx.coroutines.launch

class GalleryActionRunnable(
        private val fragment: GalleryFragment,
        private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0-> fragment.loadGalleryImages()

            1-> {
                fragment.loadGalleryImages()
                fragment.requestMediaPermissions()
            }

            2-> fragment.requestMediaPermissions()

            3-> fragment.loadGalleryImages()

            4-> {
                fragment.loadGalleryImages()
                fragment.requestMediaPermissions()
            }

            5-> fragment.loadGalleryImages()

            else-> fragment.launch {
                // Passing end as true makes the refresh finish the activity when no images are
                // found.
                RefreshGalleryTask(fragment, true).run()
            }
        }
    }
}
