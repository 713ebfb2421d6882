package com.seltatia.ext

import android.view.View

/** Shows the view (visible). */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view; it takes no room in the layout (gone). */
fun View.hide() {
    visibility = View.GONE
}
