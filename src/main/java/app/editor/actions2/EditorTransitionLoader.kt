/*
 * Shows the editor's original_preview.jpg in the loading image, names that image with the given
 * transition name and then starts the view's postponed enter transition, in that order.
 */
package app.editor.actions2

import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.CoroutineScope

class EditorTransitionLoader(
    private val view: EditorView,
    private val transitionName: String
) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val previewFile = view.editorFiles.filesGateway.getFilesFile(
            "editor",
            "original_preview.jpg"
        )
        view.loadImage(
            view.binding.ivLoadingImage,
            previewFile
        )
        with(view.binding.ivLoadingImage) {
            // The name is set before the postponed transition starts, so the transition can match
            // this image by that name.
            setTransitionName(this@EditorTransitionLoader.transitionName)
            view.startPostponedEnterTransition()
        }
    }
}
