package app.face

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import com.seltatia.face.Face

/**
 * Finds faces in the editor image with the platform face detector. The last result stays in
 * [cachedFaces] until the owner clears it.
 */
class FaceDetectorSession(private val maxFaces: Int = 10) {

    @Volatile
    var cachedFaces: List<Face>? = null

    fun detect(bitmap: Bitmap): List<Face> {
        // The platform detector needs an RGB_565 bitmap of even width.
        val width = bitmap.width - bitmap.width % 2
        if (width <= 0 || bitmap.height <= 0) return emptyList<Face>().also { cachedFaces = it }
        val cropped = if (width != bitmap.width) Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height) else bitmap
        val rgb565 = cropped.copy(Bitmap.Config.RGB_565, false)
        if (cropped !== bitmap) cropped.recycle()
        val found = arrayOfNulls<android.media.FaceDetector.Face>(maxFaces)
        val count = android.media.FaceDetector(width, bitmap.height, maxFaces).findFaces(rgb565, found)
        rgb565.recycle()
        val midPoint = PointF()
        val faces = found.take(count).filterNotNull().map { face ->
            face.getMidPoint(midPoint)
            // The eye distance spans about a third of the face width; the face is a bit taller.
            val halfWidth = face.eyesDistance() * 1.5f
            val halfHeight = halfWidth * 1.2f
            Face(
                Rect(
                    (midPoint.x - halfWidth).toInt().coerceAtLeast(0),
                    (midPoint.y - halfHeight).toInt().coerceAtLeast(0),
                    (midPoint.x + halfWidth).toInt().coerceAtMost(width),
                    (midPoint.y + halfHeight).toInt().coerceAtMost(bitmap.height)
                )
            )
        }
        cachedFaces = faces
        return faces
    }
}
