package editor.style

import app.editor.actions.EditorStateFlow

/**
 * Suspending emit, so this can only be called from a coroutine, which waits until eventFlow
 * accepts the value.
 */
internal suspend fun StylesLibraryStateMapper.emitStyleState(value: EditorStateFlow) =
    eventFlow.emit(value)
