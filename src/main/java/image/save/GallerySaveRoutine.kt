/*
 * Copies an existing JPEG file into the shared Pictures/PhotoStudio collection when invoked as a
 * suspend function, then emits on the saver's savedEvents. On API 29 and up it goes through
 * MediaStore: insert a pending row, stream the file into it, then clear the pending flag. Older
 * versions copy the file into the public Pictures directory and ask the media scanner to index it.
 */
package image.save

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.support.ComponentHolder as ImageSaver
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class GallerySaveRoutine(
    private val imageSaver: ImageSaver,
    private val imageFile: File,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= 29) {
            val context = imageSaver.context
            val objectContentValues = ContentValues()
            objectContentValues.put("_display_name", imageFile.name)
            objectContentValues.put("mime_type", "image/jpeg")
            objectContentValues.put("date_added", System.currentTimeMillis())
            objectContentValues.put("datetaken", System.currentTimeMillis())
            // Keeps the entry hidden from other apps until the copy is complete
            objectContentValues.put("is_pending", 1)
            objectContentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/PhotoStudio/")
            val contentResolver = context.contentResolver
            // A null URI means the provider refused the row, so the routine stops before any bytes
            // are written.
            val uri = contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), objectContentValues)
                ?: throw IllegalStateException("Couldn't insert new gallery image file")
            val outputStream = contentResolver.openOutputStream(uri)
                ?: throw IllegalStateException("Couldn't open output stream to gallery image")
            try {
                outputStream.use {
                    FileInputStream(imageFile).use { input -> input.copyTo(it) }
                }
            } catch (e: Exception) {
                // Removes the half-written pending row so no broken entry stays behind, then
                // rethrows, so the event below is never emitted.
                contentResolver.delete(uri, null, null)
                throw e
            }
            // Clearing first makes the update change only is_pending, which makes the finished row
            // visible.
            objectContentValues.clear()
            objectContentValues.put("is_pending", 0)
            contentResolver.update(uri, objectContentValues, null, null)
        } else {
            val context = imageSaver.context
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // When the app-specific directory is unavailable nothing is copied, yet the event
            // below still fires.
            if (externalFilesDir != null) {
                externalFilesDir.resolve("PhotoStudio").mkdirs()
                // The copy gets a newly generated name rather than the source file's name.
                val name = imageSaver.fileStorage.createImageFileName("")
                val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val directory = externalStoragePublicDirectory.resolve("PhotoStudio")
                directory.mkdirs()
                val objectFile = File(directory, name)
                FileInputStream(imageFile).use { input ->
                    FileOutputStream(objectFile).use { output -> input.copyTo(output) }
                }
                // Without this broadcast the file may not show up in galleries until a later media
                // scan.
                val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                intent.data = Uri.fromFile(objectFile)
                context.sendBroadcast(intent)
            }
        }
        imageSaver.savedEvents.emit(Unit)
    }
}
