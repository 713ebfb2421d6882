/*
 * Code 0 clears the LibraryActivity search, and any other code searches the input text, using an
 * empty string when it is null.
 */
package app.library.ui

import com.seltatia.library.activity.LibraryActivity

class LibraryAction(private val activity: LibraryActivity, private val which: Int) : Function0<Unit> {
    override fun invoke() {
        when (which) {
            0 -> activity.clearSearch()
            else -> activity.run {
                search((binding.searchInput.text ?: "").toString())
            }
        }
    }
}
