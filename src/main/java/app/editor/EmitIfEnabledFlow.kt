/*
 * Emits a style-selected effect carrying the event's selection to the given collector, but only
 * when constructed with enabled set to true.
 */
package app.editor

import app.editor.actions.ChangeStyleSelection
import app.editor.actions.EditorEffect
import app.editor.actions.StyleSelectedEffect
import kotlinx.coroutines.flow.FlowCollector

class EmitIfEnabledFlow(
    private val enabled: Boolean,
    private val event: ChangeStyleSelection
) {
    suspend fun emitTo(collector: FlowCollector<EditorEffect>) {
        if (enabled) {
            collector.emit(StyleSelectedEffect(event.selection))
        }
    }
}
