/*
 * Decodes in-memory JPEG bytes and applies the EXIF rotation, optional downscaling and an optional
 * horizontal mirror in one matrix transform. It then writes the result as a full-quality JPEG to
 * the shared Pictures directory. On API 29 and up the output stream comes from a new MediaStore
 * row; below that it is a plain file. Afterwards it broadcasts a media-scan request and emits on
 * savedEvents.
 */
package image.save

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import exif.JpegOrientationReader
import gallery.ImageSaver
import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.min
import kotlin.math.sqrt

class BitmapSaveRoutine(
    private val imageSaver: ImageSaver,
    private val imageData: ByteArray,
    private val mirror: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Maps the EXIF orientation (including its mirrored variants) to a rotation in degrees
        val matrixRotationForOrientation = when (JpegOrientationReader(ByteArrayInputStream(imageData)).readOrientation()) {
            3, 4 -> 180
            5, 6 -> 90
            7, 8 -> 270
            else -> 0
        }
        // The !! turns undecodable bytes into a NullPointerException before anything is written.
        val objectBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)!!
        val width = objectBitmap.width
        val height = objectBitmap.height
        val matrix = Matrix()
        // Limits the saved image to about 5.2 megapixels while keeping its aspect ratio
        val maxPixels = 5200000.0
        // For a 4000x3000 source, sqrt(5.2e6*4000/3000) gives 2633 and sqrt(5.2e6*3000/4000) gives
        // 1974, about 5.2 million pixels. A 2000x1500 source is already under the limit, so min
        // keeps 2000x1500 and no scale is added.
        val targetWidth = min(sqrt(maxPixels * width / height).toInt(), width)
        val targetHeight = min(sqrt(maxPixels * height / width).toInt(), height)
        if (width > targetWidth || height > targetHeight) {
            matrix.postScale(targetWidth.toFloat() / width, targetHeight.toFloat() / height)
        }
        // Post-operations apply in call order: scaling first, then rotation, then the mirror. The
        // flip is therefore horizontal in the rotated, saved orientation.
        matrix.postRotate(matrixRotationForOrientation.toFloat())
        if (mirror) {
            matrix.postScale(-1.0f, 1.0f)
        }
        // The whole source rectangle is transformed, with filtering to smooth the downscale.
        val bitmapCreateBitmap = Bitmap.createBitmap(objectBitmap, 0, 0, width, height, matrix, true)
        // createBitmap can return the source itself for an identity matrix, so the source is
        // recycled only when a new bitmap was produced.
        if (objectBitmap != bitmapCreateBitmap) {
            objectBitmap.recycle()
        }
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        // The same name serves as the MediaStore display name, the pre-29 file name and the scan
        // broadcast path.
        val imageFileName = imageSaver.fileStorage.createFileName("")
        val createPicture: OutputStream?
        if (Build.VERSION.SDK_INT >= 29) {
            val contentResolver = imageSaver.context.contentResolver
            val contentValues = ContentValues()
            contentValues.put("_display_name", imageFileName)
            contentValues.put("mime_type", "image/jpg")
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES)
            contentValues.put("date_added", System.currentTimeMillis())
            contentValues.put("datetaken", System.currentTimeMillis())
            val uriInsert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw NullPointerException("Provided content resolver uri is null")
            createPicture = contentResolver.openOutputStream(uriInsert)
        } else {
            createPicture = FileOutputStream(File(file, imageFileName))
        }
        if (createPicture == null) {
            throw NullPointerException("Created output stream is null")
        }
        // Quality 100 keeps full JPEG quality. The stream is closed and the bitmap recycled right
        // afterwards to release their resources.
        bitmapCreateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, createPicture)
        createPicture.close()
        bitmapCreateBitmap.recycle()
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.fromFile(File(file, imageFileName))
        imageSaver.context.sendBroadcast(intent)
        imageSaver.savedEvents.emit(Unit)
    }
}
