/*
 * A style-tap callback that reports the stored selection to the styles mapper, as a
 * StyleChangedResult for variant 0 and a StyleSelectionResult for any other variant.
 */
package editor.style

import app.editor.actions.StyleChangedResult
import app.editor.actions.StyleSelectionResult
import com.seltatia.editor.domain.StyleSelection
import com.seltatia.library.model.LibraryStyle
import kotlin.jvm.internal.Lambda

class StyleSelectHandler(
    private val editor: StylesLibraryStateMapper,
    private val selection: StyleSelection,
    private val variant: Int
) : Lambda<Unit>(1), Function1<LibraryStyle, Unit> {
    override fun invoke(style: LibraryStyle) {
        if (variant == 0) {
            StylesLibraryStateMapper.collectInto(editor, StyleChangedResult(selection))
        } else {
            StylesLibraryStateMapper.collectInto(editor, StyleSelectionResult(selection))
        }
    }
}
