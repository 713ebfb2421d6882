package editor.style

import app.editor.actions.EditorStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspending emit, so this can only be called from a coroutine, which waits until eventFlow
 * accepts the value.
 */
internal suspend fun StylesLibraryStateMapper.emitStyleState(value: EditorStateFlow) =
    eventFlow.emit(value)

/** Emits [value] in a coroutine on [scope] and returns without waiting. */
fun StylesLibraryStateMapper.launchStyleState(value: EditorStateFlow, scope: CoroutineScope) {
    scope.launch { emitStyleState(value) }
}
