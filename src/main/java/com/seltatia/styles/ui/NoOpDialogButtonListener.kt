/*
 * Shared dialog click listener that does nothing for any dialog or button index.
 */
package com.seltatia.styles.ui

object NoOpDialogButtonListener : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
    }
}
