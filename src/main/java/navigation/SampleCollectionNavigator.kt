package navigation

import androidx.fragment.app.Fragment
import app.beauty2.DispatchLambda
import com.seltatia.library.model.LibraryCollection

/**
 * Opens the screen with all styles of a collection, for the library fragment.
 */
class SampleCollectionNavigator(private val fragment: Fragment) {
    fun openCollection(collection: LibraryCollection) {
        DispatchLambda(fragment, 2, collection).invoke(collection)
    }
}
