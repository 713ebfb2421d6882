/*
 * Shared click listener whose onClick ignores the clicked view and does nothing.
 */
package com.seltatia.styles.ui

object NoOpClickListener : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {}
}
