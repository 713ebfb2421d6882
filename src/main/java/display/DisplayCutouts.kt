package display

import android.app.Activity
import android.os.Build
import android.view.DisplayCutout

private fun Activity.displayCutout(): DisplayCutout? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window.decorView.rootWindowInsets?.displayCutout else null

/** True when the window currently has a display cutout (notch); always false before API 28. */
fun Activity.hasDisplayCutout(): Boolean = displayCutout() != null

/** Height in px the top cutout takes from the window, 0 without one. */
fun Activity.getDisplayCutoutHeight(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) displayCutout()?.safeInsetTop ?: 0 else 0
