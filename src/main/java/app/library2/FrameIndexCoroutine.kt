/*
 * When run, passes the stored index unchanged to the panel's frame-selection update.
 */
package app.library2

class FrameIndexCoroutine(private val viewModel: FramesPanelView, private val index: Int) {
    suspend fun run() {
        viewModel.updateFrameSelection(index)
    }
}
