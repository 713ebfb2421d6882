/*
 * Shows the editor's original_preview.jpg in the view's loading image. The file is looked up by
 * the files gateway with the "editor" key and that name, and the scope argument is not read.
 */
package app.editor.actions2

import com.seltatia.editor.presentation.EditorView
import kotlinx.coroutines.CoroutineScope

class EditorPreviewLoader(
    private val view: EditorView
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val previewFile = view.editorFiles.filesGateway.getFilesFile(
            "editor",
            "original_preview.jpg"
        )
        view.loadImage(
            view.binding.ivLoadingImage,
            previewFile
        )
    }
}
