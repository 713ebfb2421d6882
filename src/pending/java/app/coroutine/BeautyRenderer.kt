package app.coroutine

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max

/** Makes the blurred backdrop shown behind the editor image. */
object BeautyRenderer {

    /** Blurs a copy of [bitmap]; the source is left as it is (the caller recycles it). */
    fun prepareBitmap(bitmap: Bitmap, context: Context): Bitmap = applyTo(bitmap, context)

    /**
     * A cheap blur: the image is scaled down to about 1/16 of the screen width and back up with
     * bilinear filtering, which spreads each pixel over its neighbours.
     */
    fun applyTo(bitmap: Bitmap, context: Context): Bitmap {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val targetWidth = max(1, minOf(bitmap.width, screenWidth) / 16)
        val targetHeight = max(1, bitmap.height * targetWidth / max(1, bitmap.width))
        val small = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        val outWidth = minOf(bitmap.width, screenWidth)
        val outHeight = max(1, bitmap.height * outWidth / max(1, bitmap.width))
        val blurred = Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
        if (small !== blurred && small !== bitmap) small.recycle()
        return blurred
    }
}
