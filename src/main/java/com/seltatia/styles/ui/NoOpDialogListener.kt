/*
 * Singleton dialog click listener whose callback ignores both the dialog and the which value.
 */
package com.seltatia.styles.ui

object NoOpDialogListener : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {}
}
