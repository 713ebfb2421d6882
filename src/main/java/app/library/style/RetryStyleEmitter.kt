/*
 * Suspending block that LayoutItemClickHandler launches for an unpaid entry in state ordinal 0,
 * emitting the stored selection to callbackWrapper.selections.
 */
package app.library.style

import com.seltatia.editor.domain.StyleSelection
import kotlinx.coroutines.CoroutineScope

class RetryStyleEmitter(
    private val callbackWrapper: CallbackWrapper,
    private val selection: StyleSelection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callbackWrapper.selections.emit(selection)
    }
}
