package app.editor

import app.editor.actions.BitmapLoaded
import app.editor.actions.EditorEffect
import app.editor.actions.ProcessedImageEffect
import com.renrevo.beauty.custom.LoadedTexture
import com.seltatia.editor.domain.EditorFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class ImageEmitter(
    private val loader: EditorEffectHandler,
    private val state: EditorFeature.State,
) {
    suspend operator fun invoke(collector: FlowCollector<EditorEffect>) {
        val s = state.l
        // BitmapLoaded is emitted only when loadBitmap returns a bitmap, but ProcessedImageEffect
        // is always emitted.
        loader.loadBitmap(LoadedTexture(s.h, s.i, s.j))?.let { collector.emit(BitmapLoaded(it)) }
        collector.emit(ProcessedImageEffect(state.l))
        // Textures are released under the loader's mutex, only after both effects have been
        // emitted.
        loader.mutex.withLock {
            loader.releaseTextures()
        }
    }
}
