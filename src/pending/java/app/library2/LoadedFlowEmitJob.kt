package app.library2

import app.editor.actions.EditorStateFlow

internal suspend fun loadedFlowEmitJob(list: AdjustmentsListView, state: EditorStateFlow) {
    // Forwards the editor state to the list; emit may suspend the caller.
    list.wishEvents.emit(state)
}
