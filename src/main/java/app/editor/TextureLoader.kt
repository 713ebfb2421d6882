/*
 * Loads the editor's source image as a texture for each quality level and returns the outcome as a
 * flow of editor effects. A cached texture for the current quality is reused while the beauty
 * manager still confirms it. Otherwise original.jpg is decoded from the export cache, uploaded,
 * cached and its size published to the image-info flow. If the file cannot be opened or decoded,
 * the flow holds only the stopped effect.
 */
package app.editor

import app.beauty.BeautyManager
import app.beauty.EditorImageInfo
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import app.editor.actions.ExportCacheCleaner
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Stopped as FileEffect
import app.editor.actions.ImageQuality as EditorImageQuality
import com.seltatia.editor.domain.EditorFeature.State.Quality as ImageQuality
import com.seltatia.editor.domain.EditorFeature.Action.PreProcess as NoopAction
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.Segment as PreProcessedBitmapEffect
import com.seltatia.editor.domain.EditorFeature.Effect.PreProcessed as PreProcessedEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.Process as ShowBoolEffect
import app.image.preprocess.ImageProcessor
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import lifecycle.Releasable
import mvi.Actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import java.io.FileInputStream

class TextureLoader(
    internal val beauty: BeautyManager,
    private val editorFiles: ExportCacheCleaner,
    private val imagePreprocessor: ImageProcessor,
    private val editorImageInfoProvider: MutableSharedFlow<EditorImageInfo>,
) : Actor<EditorFeature.State, NoopAction, EditorEffect>, Releasable {

    /**
     * Holds one texture per quality; a reload overwrites the entry, and a failed validation
     * removes it.
     */
    private val textureCache = mutableMapOf<ImageQuality, GlTexture>()

    override suspend fun handle(state: EditorFeature.State, action: NoopAction) = loadTexture(state)

    /**
     * Each release goes through runBlocking, so this blocks the caller until every cached texture
     * has been handed back.
     */
    override fun release() {
        textureCache.forEach { (_, texture) ->
            runBlocking { beauty.releaseTexture(texture) }
        }
    }

    private suspend fun loadTexture(state: EditorFeature.State): Flow<EditorEffect> {
        val quality = state.quality
        val cachedTexture = textureCache[quality]

        if (cachedTexture != null) {
            // A cached entry is used only if this check passes; otherwise it is evicted and the
            // image is reloaded from the file.
            val valid = beauty.requestTextureProperties(cachedTexture.id)
            if (valid) {
                beauty.applyBeautyLevel(cachedTexture.id)
                // Both quality enums must share the same names, because valueOf throws on a name
                // the editor image-quality enum lacks.
                editorImageInfoProvider.emit(EditorImageInfo(cachedTexture.width, cachedTexture.height, EditorImageQuality.valueOf(quality.name)))
                // The second texture is the cached one unless the state was already preprocessed,
                // in which case its processed texture is kept.
                return flowOf(PreProcessedEffect(cachedTexture, if (!state.isPreProcessed) cachedTexture else state.processedTexture), ShowBoolEffect(true))
            } else {
                textureCache -= quality
                Timber.i("Cached texture for quality ${quality.name} isn't valid: ${cachedTexture.id}")
            }
        }

        val file = editorFiles.file("editor", "original.jpg")
        // Any quality other than NORMAL decodes against 12_000_000 instead of 2_000_000.
        val maxSize = if (quality != ImageQuality.NORMAL) {
            HIGH_MAX_SIZE
        } else {
            NORMAL_MAX_SIZE
        }
        // If opening the file throws, the error is logged and the stopped effect is returned; a
        // null result from preprocessToBitmap ends the same way.
        val stream = try {
            FileInputStream(file)
        } catch (e: Throwable) {
            Timber.e(e)
            null
        } ?: return flowOf(FileEffect())
        val loadedPhoto = stream.use { ImageProcessor.preprocessToBitmap(it.readBytes(), maxSize) } ?: return flowOf(FileEffect())

        val id = beauty.processBitmap(loadedPhoto, false)
        beauty.applyBeautyLevel(id)

        // Only the normal-quality image gets the extra texture pass; failures are logged and skipped.
        if (quality == ImageQuality.NORMAL) {
            val contour = try {
                beauty.requestLoadedTexture()
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }
            contour?.let { beauty.applyTexture(it) }
        }

        editorImageInfoProvider.emit(EditorImageInfo(loadedPhoto.width, loadedPhoto.height, EditorImageQuality.valueOf(quality.name)))

        // The fresh path emits three effects. Unlike the cached path, it inserts the
        // decoded-bitmap effect between the preprocessed and process effects.
        return GlTexture(id, loadedPhoto.width, loadedPhoto.height)
            .also {
                textureCache[quality] = it
            }
            .let { loadedTexture ->
                flowOf(PreProcessedEffect(loadedTexture, if (!state.isPreProcessed) loadedTexture else state.processedTexture), PreProcessedBitmapEffect(loadedPhoto), ShowBoolEffect(true))
            }
    }

    companion object {
        /**
         * Maximum sizes passed to preprocessToBitmap.
         */
        private const val NORMAL_MAX_SIZE = 2_000_000

        private const val HIGH_MAX_SIZE = 12_000_000
    }
}
