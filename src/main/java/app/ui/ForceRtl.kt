package app.ui

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** Lays [view] out right-to-left when the current locale is written right-to-left. */
fun forceRTL(view: View) {
    view.layoutDirection = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
        View.LAYOUT_DIRECTION_RTL
    } else {
        View.LAYOUT_DIRECTION_LTR
    }
}
