package app.editor

import app.editor.actions.BitmapLoaded
import app.editor.actions.BooleanAction
import app.editor.actions.GenericErrorEvent
import app.editor.actions.ImageAction
import app.editor.actions.LibraryStyleOpened
import app.editor.actions.PipelineStateEffect
import app.editor.actions.ProcessedImageEffect
import app.editor.actions.RenderErrorEvent
import app.editor.actions.ToggleEffect
import app.logging.ErrorReporter
import app.render.RenderException
import com.renrevo.beauty.config.DelegateStyleSpec
import com.renrevo.beauty.custom.LoadedTexture
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Loads a style texture and applies it to the pipeline.
 */
class StyleLoadTransform(
    private val owner: EditorEffectHandler,
    private val request: BooleanAction,
    private val editorState: EditorFeature.State,
    private val preview: Boolean
) {
    suspend fun transform(collector: FlowCollector<ImageAction>) {
        val styleRequest = request
        val previewQuality = preview

        // The whole load runs under owner.mutex, so this render sequence never interleaves with
        // another holder of that lock.
        owner.mutex.withLock {
            collector.emit(ToggleEffect(styleRequest.enabled))
            var loadTexture: LoadedTexture? = null
            var error: Exception? = null
            // Render again while the pipeline state changed during the previous render
            do {
                val pipelineState = owner.stateRef.get()
                val quality = editorState.quality
                val options = editorState.options.items
                // The texture from the previous pass is released before rendering again, so only
                // the last pass's texture is kept.
                if (loadTexture != null) {
                    owner.beautyManager.releaseTexture(loadTexture)
                }
                val config = owner.configFactory.create(pipelineState, quality)
                owner.beautyManager.thread.applyConfig(config)
                val style = pipelineState.style
                val libraryStyle = style?.libraryStyle
                val styleId = style?.id ?: ""
                val hasStyle = libraryStyle != null
                val isDelegate = config.style.spec is DelegateStyleSpec
                loadTexture = try {
                    owner.beautyManager.thread.render()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    error = e
                    // Fall back to the original state and source texture
                    val fallbackState = editorState.originalPipelineState
                    val source = editorState.sourceTexture
                    val fallbackTexture = LoadedTexture(source.id, source.width, source.height)
                    collector.emit(PipelineStateEffect(fallbackState))
                    owner.stateRef.set(fallbackState)
                    fallbackTexture
                } finally {
                    // This runs on success and failure alike, so the style is tracked with the
                    // error or with null; the opened event is only sent when rendering succeeded.
                    if (hasStyle) {
                        owner.trackStyleApplied(libraryStyle!!, isDelegate, quality, options, error)
                        if (error == null) {
                            collector.emit(LibraryStyleOpened(libraryStyle, styleId))
                        }
                    }
                }
            } while (error == null && EditorEffectHandler.hasStateChanged(pipelineState, owner.stateRef.get()))

            // A bitmap is read only for preview quality after a successful render.
            if (previewQuality && error == null && loadTexture != null) {
                val bitmap = owner.readBitmap(loadTexture)
                if (bitmap != null) {
                    collector.emit(BitmapLoaded(bitmap))
                }
            }

            val copy = loadTexture!!
            val proecessed = ProcessedImageEffect(
                GlTexture(copy.id, copy.width, copy.height)
            )
            collector.emit(proecessed)
            owner.finishRender()

            // Error events come after the processed effect and finishRender, so the fallback image
            // is already shown.
            if (error != null) {
                if (error is RenderException) {
                    collector.emit(RenderErrorEvent())
                } else {
                    collector.emit(GenericErrorEvent())
                }
            }
        }
    }
}
