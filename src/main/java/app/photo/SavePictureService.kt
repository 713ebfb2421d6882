package app.photo

import android.app.Application
import android.net.Uri
import app.editor.actions.ExportCacheCleaner
import app.image.preprocess.ImageProcessor
import app.image.preprocess.PreprocessResult
import app.parcel.OnlineProcessingSettings
import app.support.ComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Brings a photo (picked in the gallery or shared from another app) into the editor: the picture
 * is EXIF-rotated, downscaled and written as the editor's "editor/original.jpg", with its smaller preview.
 */
class SavePictureService(
    @JvmField val application: Application,
    @JvmField val settings: OnlineProcessingSettings,
    @JvmField val saver: ComponentHolder,
    @JvmField val editorFiles: ExportCacheCleaner,
    @JvmField val imageProcessor: ImageProcessor
) {

    suspend fun importImage(uri: Uri?): PreprocessResult = withContext(Dispatchers.IO) {
        if (uri == null) throw FileNotFoundException("no image picked")
        val bytes = application.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException("cannot open $uri")
        editorFiles.clearCache()
        ImageProcessor.preprocessToFile(bytes, editorFiles.file("editor", "original.jpg"), false, MAX_TEXTURE_PIXELS)
            ?.also { savePreview(bytes, false) }
            ?: throw IOException("cannot decode $uri")
    }

    /** Writes a picture the camera took as the editor's "editor/original.jpg", mirrored for the front camera. */
    fun savePicture(data: ByteArray, mirror: Boolean): PreprocessResult =
        ImageProcessor.preprocessToFile(data, editorFiles.file("editor", "original.jpg"), mirror, MAX_TEXTURE_PIXELS)
            ?.also { savePreview(data, mirror) }
            ?: throw IOException("cannot decode the picture")

    /** Writes the smaller "editor/original_preview.jpg" beside it: the editor's loading image and a locked style's paywall show it. */
    private fun savePreview(data: ByteArray, mirror: Boolean) {
        ImageProcessor.preprocessToFile(data, editorFiles.file("editor", "original_preview.jpg"), mirror, MAX_PREVIEW_PIXELS)
    }

    companion object {
        /** Pixel budget of the editor's textures, as the editor's own preprocessing uses. */
        const val MAX_TEXTURE_PIXELS = 1800000

        /** Pixel budget of the preview, about a phone screen's width. */
        const val MAX_PREVIEW_PIXELS = 1000000
    }
}
