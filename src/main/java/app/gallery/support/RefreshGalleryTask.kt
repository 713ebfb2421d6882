/*
 * Rebuilds the gallery list. It first checks that the fragment is alive and has media permission,
 * then loads image URIs on the IO dispatcher. It fills the selection helper with an optional hint
 * item, one clickable entry and one ImageAdapter per URI. The first refresh, tracked by the
 * gallery_hint_shown setting, adds the hint row, shifts the top positions by one, uses
 * SpanSizes(2) and attaches a GalleryScrollListener. Later refreshes use SpanSizes(4) with no
 * scroll listener. With end set and no images, the host activity is finished instead.
 */
package app.gallery.support

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltatia.main.gallery.GalleryFragment
import app.adapters.TypedItemAdapter
import app.adapters.ClickableAdapter
import app.adapters.ImageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spans.SpanSizes

class RefreshGalleryTask(
        private val fragment: GalleryFragment,
        private val end: Boolean
) {
    suspend fun run() {
        if (fragment.isRemoving || fragment.activity == null) return
        // Without permission it only asks for it and returns, so nothing is loaded.
        if (!fragment.hasMediaPermission()) {
            fragment.requestMediaPermissions()
            return
        }
        (fragment.binding.quaternary as View).visibility = View.GONE
        (fragment.binding.tertiary as RecyclerView).clearOnScrollListeners()
        val imageUris = withContext(Dispatchers.IO) {
            LoadGalleryUrisTask(fragment).run()
        }
        // The fragment can detach while the IO load is suspended, so isAdded and view are checked
        // again before the views are touched.
        if (end && imageUris.isEmpty())
            fragment.requireActivity().finish()
        else if (fragment.isAdded && fragment.view != null) {
            // Old entries are cleared first so that repeated refreshes don't add the items twice.
            fragment.selectionHelper.clear()
            val layoutManager = (fragment.binding.tertiary as RecyclerView).layoutManager
            val layoutManagerGlide = layoutManager as GridLayoutManager
            val adapterEntries = arrayListOf<Any>()
            fragment.settingsStore.let { settings ->
                if (!settings.getBoolean(
                                "gallery_hint_shown", false
                        )
                ) {
                    // The hint item takes position 0, so position 0 is excluded and the top image
                    // positions move from 0–2 to 1–3.
                    adapterEntries.add(TypedItemAdapter(0))
                    fragment.galleryAdapter
                            .excludedPositions = arrayListOf(0)
                    fragment.galleryAdapter.
                    topPositions = arrayListOf(1, 2, 3)
                    ((fragment.binding.tertiary as RecyclerView).layoutManager as GridLayoutManager)
                            .spanSizeLookup = SpanSizes(2)
                    (fragment.binding.tertiary as RecyclerView)
                            .addOnScrollListener(
                                    GalleryScrollListener(
                                            layoutManagerGlide, fragment
                                    )
                            )
                    // The flag is set here, so the hint branch runs only on the first refresh that
                    // reaches it.
                    settings.putBoolean(
                            "gallery_hint_shown", true
                    )
                } else {
                    fragment.galleryAdapter.
                    topPositions = arrayListOf(0, 1, 2)
                    layoutManagerGlide.spanSizeLookup = SpanSizes(4)
                    (fragment.binding.tertiary as RecyclerView).clearOnScrollListeners()
                }
            }
            adapterEntries.add(
                    ClickableAdapter(
                    CallbackDispatcher(fragment, 0)
            )
            )
            val imageAdapters = mutableListOf<ImageAdapter>()
            // Clicking an image launches a ShowGalleryImageViewTask with the image's URI and the
            // tapped view.
            imageUris.forEach { imageUri ->
                imageAdapters.add(
                        ImageAdapter(
                                fragment.photoRepository.imageLoader,
                                imageUri,
                                { uri: android.net.Uri, view: View -> fragment.launch { ShowGalleryImageViewTask(fragment, uri, view).run() }; Unit }
                        )
                )
            }
            adapterEntries.addAll(imageAdapters.map { it })
            fragment.selectionHelper.addItems(adapterEntries)
            fragment.dialog?.dismiss()
        }
    }
}
