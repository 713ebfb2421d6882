package app.coroutine

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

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

    /** Scales the bitmap down, keeping its aspect ratio, so it is no larger than the screen. */
    @JvmStatic
    fun fitToScreen(bitmap: Bitmap, context: Context): Bitmap {
        val metrics = context.resources.displayMetrics
        val scale = min(metrics.widthPixels.toFloat() / bitmap.width, metrics.heightPixels.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
    }
}
