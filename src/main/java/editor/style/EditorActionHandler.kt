/*
 * A no-argument callback that sends one result to the styles mapper by variant: 0 a reset, 1 a
 * save-progress result of true, and any other value one of false.
 */
package editor.style

import app.editor.actions.ResetAction
import app.editor.actions.SaveProgressResult
import kotlin.jvm.internal.Lambda

class EditorActionHandler(
    private val editor: StylesLibraryStateMapper,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> StylesLibraryStateMapper.collectInto(editor, ResetAction())
            1 -> StylesLibraryStateMapper.collectInto(editor, SaveProgressResult(true))
            else -> StylesLibraryStateMapper.collectInto(editor, SaveProgressResult(false))
        }
    }
}
