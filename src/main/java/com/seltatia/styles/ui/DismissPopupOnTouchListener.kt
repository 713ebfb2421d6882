/*
 * Dismisses the given popup on any touch and consumes the event by returning true.
 */
package com.seltatia.styles.ui

class DismissPopupOnTouchListener(private val popup: android.widget.PopupWindow) : android.view.View.OnTouchListener {
    override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
        popup.dismiss()
        return true
    }
}
