package app.coroutine

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.min
import kotlin.math.roundToInt

object BeautyRenderer {

    /** Scales the bitmap down, keeping its aspect ratio, so it is no larger than the screen. */
    @JvmStatic
    fun fitToScreen(bitmap: Bitmap, context: Context): Bitmap {
        val metrics = context.resources.displayMetrics
        val scale = min(metrics.widthPixels.toFloat() / bitmap.width, metrics.heightPixels.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
    }
}
