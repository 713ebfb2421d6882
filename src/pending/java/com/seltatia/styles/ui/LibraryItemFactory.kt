/*
 * Injectable factory that wraps each LibraryAction in a new LibraryActionItem.
 */
package com.seltatia.styles.ui

import com.seltatia.library.LibraryAction
import javax.inject.Inject

class LibraryItemFactory @Inject constructor() {
    fun createItem(libraryAction: LibraryAction): LibraryActionItem {
        return LibraryActionItem(libraryAction)
    }
}
