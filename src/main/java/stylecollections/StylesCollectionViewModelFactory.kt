package stylecollections

import android.content.Context
import app.library.CollectionItem
import com.seltatia.library.model.LibraryCollection
import images.DataStore

/**
 * Builds the header row of a library collection; its "see more" runs [create]'s onClick.
 */
class StylesCollectionViewModelFactory(private val imageLoader: DataStore) {
    fun create(collection: LibraryCollection, context: Context, onClick: () -> Unit): CollectionItem =
        CollectionItem(imageLoader, collection, context) { _: Any? -> onClick() }
}
