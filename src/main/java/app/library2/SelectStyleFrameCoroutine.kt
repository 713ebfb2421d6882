/*
 * When run, stores the frame on the panel, selects the style's artwork (empty if style or artwork
 * is null), then updates frame selection.
 */
package app.library2

import com.seltatia.editor.domain.frame.Frame
import com.seltatia.library.model.LibraryStyle

class SelectStyleFrameCoroutine(private val viewModel: FramesPanelView, private val frame: Frame?, private val style: LibraryStyle?) {
    suspend fun run() {
        viewModel.frame = this.frame
        viewModel.setSelectedStyleArtwork(this.style?.artwork.orEmpty())
        // Selection is the one-based position of the first frame with a matching number, so a
        // match at index 2 gives 3 and no match gives 0.
        viewModel.updateFrameSelection(viewModel.frames.indexOfFirst { (it as Frame).number == this.frame?.number }.plus(1).takeIf { it != -1 })
    }
}
