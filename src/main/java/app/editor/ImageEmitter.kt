/*
 * Emits the effects for the state's original texture into a flow collector. It asks the loader for
 * a bitmap of that texture, then emits a processing-finished effect, and in every case it runs the
 * loader's texture release for the state.
 */
package app.editor

import com.seltatia.editor.domain.EditorFeature.Effect.BackgroundBlurReady as BitmapLoaded
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.Finished as ProcessedImageEffect
import com.renrevo.beauty.custom.LoadedTexture
import com.seltatia.editor.domain.EditorFeature
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

class ImageEmitter(
    private val loader: EditorEffectHandler,
    private val state: EditorFeature.State,
) {
    suspend operator fun invoke(collector: FlowCollector<EditorEffect>) {
        val s = state.originalTexture
        try {
            // If loadBitmap returns null, only the blur-ready effect is skipped; the finished
            // effect is still emitted.
            loader.loadBitmap(LoadedTexture(s.id, s.width, s.height))?.let { collector.emit(BitmapLoaded(it)) }
            collector.emit(ProcessedImageEffect(state.originalTexture))
        } finally {
            // Textures are released under the loader's mutex, after both effects have been
            // emitted or when emitting fails or is cancelled.
            withContext(NonCancellable) {
                loader.mutex.withLock {
                    loader.releaseTextures(state)
                }
            }
        }
    }
}
