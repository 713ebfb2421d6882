/*
 * Suspends for one second, then calls finish on the editor view.
 */
package app.editor.actions2

import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.delay

suspend fun EditorView.finishAfterDelayCoroutine() {
    delay(1_000L)
    finish()
}
