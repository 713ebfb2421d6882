package com.seltatia.widgets.popup

/** A popup shown by [PopupView]. */
interface Popup {
    /** The popup's icon: its drawable and the padding [PopupImageView] draws it with, in pixels. */
    interface Style {
        val iconRes: Int
        val paddingStart: Int
        val paddingTop: Int
        val paddingEnd: Int
        val paddingBottom: Int
    }
}
