/*
 * Renders the editor's current pipeline state into a texture while holding the owner's mutex, and
 * reports progress as effects on the collector. A run emits Running, then renders again until the
 * shared state reference stops changing or a render fails. On failure it falls back to the
 * previous pipeline state and the original texture. Textures are released in every case before any
 * error event is sent.
 */
package app.editor

import com.seltatia.editor.domain.EditorFeature.Effect.BackgroundBlurReady as BitmapLoaded
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Process as BooleanAction
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Error as GenericErrorEvent
import com.seltatia.editor.domain.EditorFeature.Effect as ImageAction
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.StyleApplied as LibraryStyleOpened
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.PipelineChanged as PipelineStateEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.Finished as ProcessedImageEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Error as RenderErrorEvent
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.Running as ToggleEffect
import timber.log.Timber
import app.beauty.BeautyException as RenderException
import app.editor.actions.ImageQuality
import com.renrevo.beauty.config.DelegateStyleSpec
import com.renrevo.beauty.custom.LoadedTexture
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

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

        // Holding owner.mutex for the whole run keeps it from interleaving with other code that
        // takes the same lock.
        owner.mutex.withLock {
            var loadTexture: LoadedTexture? = null
            var error: Exception? = null
            try {
            collector.emit(ToggleEffect(styleRequest.request))
            // Render again while the pipeline state changed during the previous render
            do {
                val pipelineState = owner.stateRef.get()
                // Quality and face options come from the constructor's editorState, so they stay
                // fixed across passes; only the pipeline state is reread.
                val quality = editorState.quality
                val options = editorState.analytics.faces
                // On a repeat pass, the previous pass's texture is handed back to the beauty
                // engine before the new config is applied.
                if (loadTexture != null) {
                    owner.beauty.processBitmapTexture(loadTexture)
                }
                val config = BeautyConfigBuilder(pipelineState, ImageQuality.valueOf(quality.name), owner.stateToConfigMapper).build()
                owner.beauty.applyConfig(config)
                val style = pipelineState.style
                val libraryStyle = style?.style
                val styleId = style?.location ?: ""
                val hasStyle = libraryStyle != null
                val isDelegate = config.style?.spec is DelegateStyleSpec
                // Both branches assign loadTexture, so it is non-null once the loop ends, which
                // the later !! relies on.
                loadTexture = try {
                    owner.beauty.beautyMaster.execute { beauty() }
                } catch (e: Exception) {
                    Timber.e(e)
                    error = e
                    // Fall back to the original state and source texture
                    val fallbackState = editorState.previousPipelineState
                    val source = editorState.originalTexture
                    val fallbackTexture = LoadedTexture(source.id, source.width, source.height)
                    collector.emit(PipelineStateEffect(fallbackState))
                    owner.stateRef.set(fallbackState)
                    fallbackTexture
                } finally {
                    // Runs after success and failure alike: the load is reported with a null error
                    // on success, and StyleApplied is emitted only then.
                    if (hasStyle) {
                        owner.reportLoadError(libraryStyle!!, isDelegate, quality, options, error)
                        if (error == null) {
                            collector.emit(LibraryStyleOpened(libraryStyle, styleId))
                        }
                    }
                }
            } while (error == null && pipelineState != owner.stateRef.get())

            // A bitmap is produced only for preview runs that succeeded; a null bitmap emits
            // nothing.
            if (previewQuality && error == null && loadTexture != null) {
                val bitmap = owner.loadBitmap(loadTexture)
                if (bitmap != null) {
                    collector.emit(BitmapLoaded(bitmap))
                }
            }

            val copy = loadTexture!!
            val proecessed = ProcessedImageEffect(
                GlTexture(copy.id, copy.width, copy.height)
            )
            collector.emit(proecessed)
            } finally {
                // Also runs when an emit fails or is cancelled, so the textures are not kept.
                withContext(NonCancellable) { owner.releaseTextures(editorState) }
            }

            // Sent after release but still inside the lock; RenderException selects the render
            // error event, and any other exception selects the generic one.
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
