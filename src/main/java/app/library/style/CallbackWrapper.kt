package app.library.style

import app.library.sync.LibraryRepository
import com.seltatia.editor.domain.StyleSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the library cell click handlers share: the favourites repository, a scope for emitting, and
 * the flow the chosen styles go to (the editor collects [selections]).
 */
class CallbackWrapper(val library: LibraryRepository) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    val selections: MutableSharedFlow<StyleSelection>
        get() = SELECTIONS

    companion object {
        /** One flow for the whole process, so a style chosen on any library screen reaches the editor. */
        @JvmField
        val SELECTIONS = MutableSharedFlow<StyleSelection>(extraBufferCapacity = 1)
    }
}
