package app.library.sync

import com.seltatia.library.model.LibraryStyle

// Kind 0 tests whether a style has the given id; any other kind prefixes a line with the text.
class StyleIdMatcher(val id: String, val kind: Int) : (Any?) -> Any? {

    override fun invoke(targetItem: Any?): Any? {
        return when (kind) {
            // Throws if the item isn't the type this kind expects, including null.
            0 -> (targetItem as LibraryStyle).id == id
            else -> id + (targetItem as String)
        }
    }
}
