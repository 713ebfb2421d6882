/*
 * Purchase-dialog callback that launches an emitter for the stored selection in callbackWrapper's
 * scope and then calls onDone; part decides which emitter class is used.
 */
package app.library.style

import com.seltatia.editor.domain.StyleSelection
import com.seltatia.library.model.LibraryStyle
import kotlinx.coroutines.launch

class StyleSelectionCallback(
    private val callbackWrapper: CallbackWrapper,
    private val onDone: () -> Unit,
    private val selection: StyleSelection,
    private val part: Int,
) : (LibraryStyle, String) -> Unit {

    /**
     * The style and source passed in are both ignored; only the stored selection is emitted.
     */
    override fun invoke(style: LibraryStyle, source: String) {
        onSourceSelected(source)
    }

    fun onSourceSelected(source: String) {
        // 0 is used by the adapter item handler, anything else by the layout handler
        if (part == 0) {
            callbackWrapper.launch(block = SelectStyleEmitter(callbackWrapper, selection))
            onDone()
        } else {
            callbackWrapper.launch(block = ApplyStyleEmitter(callbackWrapper, selection))
            onDone()
        }
    }
}
