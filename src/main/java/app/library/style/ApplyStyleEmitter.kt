/*
 * Suspending block launched by StyleSelectionCallback when part is not 0; it emits the stored
 * selection into callbackWrapper.selections.
 */
package app.library.style

import com.seltatia.editor.domain.StyleSelection
import kotlinx.coroutines.CoroutineScope

class ApplyStyleEmitter(
    private val callbackWrapper: CallbackWrapper,
    private val selection: StyleSelection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callbackWrapper.selections.emit(selection)
    }
}
