package app.library2

import app.editor.actions.EditorStateFlow

internal suspend fun changeCollectJob(buttons: AdjustmentsButtonsView, state: EditorStateFlow) {
    // Forwards the editor state to the buttons; emit may suspend the caller.
    buttons.wishEvents.emit(state)
}
