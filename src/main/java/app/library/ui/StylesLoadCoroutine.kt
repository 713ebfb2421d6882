/*
 * Asks the styles gateway to fetch the library and suspends until that call returns.
 */
package app.library.ui

import com.seltatia.library.activity.LibraryCollectionActivity

class StylesLoadCoroutine(private val activity: LibraryCollectionActivity) {
    suspend fun run() {
        activity.stylesGateway.fetchLibrary()
    }
}
