package app.editor

import app.beauty.BeautyManager
import app.beauty.EditorImageInfo
import app.editor.actions.EditorEffect
import app.editor.actions.ExportCacheCleaner
import app.editor.actions.FileEffect
import app.editor.actions.ImageQuality
import app.editor.actions.NoopAction
import app.editor.actions.PreProcessedBitmapEffect
import app.editor.actions.PreProcessedEffect
import app.editor.actions.ShowBoolEffect
import app.image.preprocess.ImageProcessor
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import kotlinx.coroutines.flow.H_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber as Logger2
import java.io.FileInputStream

class TextureLoader(
    private val beauty: BeautyManager,
    private val editorFiles: ExportCacheCleaner,
    private val imagePreprocessor: ImageProcessor,
    private val editorImageInfoProvider: H_2,
) : EffectProcessor, TextureSource {

    private val textureCache = mutableMapOf<ImageQuality, GlTexture>()

    override suspend fun process(state: EditorFeature.State, action: NoopAction) = loadTexture(state)

    override fun reset() {
        textureCache.forEach { (_, texture) ->
            launchInScope { beauty.releaseTexture(texture) }
        }
    }

    private suspend fun loadTexture(state: EditorFeature.State): Flow<EditorEffect> {
        val quality = state.r
        val cachedTexture = textureCache[quality]

        // A cached texture is reused only if beauty still reports it valid; otherwise it is
        // evicted and the image is decoded again from the file.
        if (cachedTexture != null) {
            val valid = beauty.requestTextureProperties(cachedTexture.id)
            if (valid) {
                beauty.applyBeautyLevel(cachedTexture.id)
                editorImageInfoProvider.emit(EditorImageInfo(cachedTexture.width, cachedTexture.height, quality))
                // The second texture is the cached one unless state.h is set, in which case
                // state.m is passed.
                return flowOf(PreProcessedEffect(cachedTexture, if (!state.h) cachedTexture else state.m), ShowBoolEffect(true))
            } else {
                textureCache -= quality
                Logger2.i("Cached texture for quality ${quality.name} isn't valid: ${cachedTexture.id}")
            }
        }

        val file = editorFiles.file("editor", "original.jpg")
        // Every quality other than NORMAL gets the larger size limit.
        val maxSize = if (quality != ImageQuality.NORMAL) {
            HIGH_MAX_SIZE
        } else {
            NORMAL_MAX_SIZE
        }
        // A failure to open the file, or a null decode result below, ends with FileEffect alone,
        // and nothing is cached.
        val stream = try {
            FileInputStream(file)
        } catch (e: Throwable) {
            Logger2.e(e)
            null
        } ?: return flowOf(FileEffect())
        // use closes the stream once all its bytes have been read, even if decoding throws.
        val loadedPhoto = stream.use { imagePreprocessor.decodeBitmap(it.readBytes(), maxSize) } ?: return flowOf(FileEffect())

        val id = beauty.processBitmap(loadedPhoto, false)
        beauty.applyBeautyLevel(id)

        // Only the normal-quality image gets the extra texture pass; failures are logged and skipped.
        if (quality == ImageQuality.NORMAL) {
            val contour = try {
                beauty.requestLoadedTexture()
            } catch (e: Throwable) {
                Logger2.e(e)
                null
            }
            contour?.let { beauty.applyTexture(it) }
        }

        editorImageInfoProvider.emit(EditorImageInfo(loadedPhoto.width, loadedPhoto.height, quality))

        return GlTexture(id, loadedPhoto.width, loadedPhoto.height)
            .also {
                // Each quality keeps its own texture, so switching quality does not evict the
                // other one.
                textureCache[quality] = it
            }
            .let { loadedTexture ->
                flowOf(PreProcessedEffect(loadedTexture, if (!state.h) loadedTexture else state.m), PreProcessedBitmapEffect(loadedPhoto), ShowBoolEffect(true))
            }
    }

    companion object {
        private const val NORMAL_MAX_SIZE = 2_000_000

        private const val HIGH_MAX_SIZE = 12_000_000
    }
}
