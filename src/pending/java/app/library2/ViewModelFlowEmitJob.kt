package app.library2

import app.editor.actions.EditorStateFlow

internal suspend fun viewModelFlowEmitJob(panel: BackgroundPanelView, state: EditorStateFlow) {
    // Forwards the editor state to the panel; emit may suspend the caller.
    panel.wishEvents.emit(state)
}
