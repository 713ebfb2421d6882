package util

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in this context's screen pixels. */
fun Context.dpToPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
