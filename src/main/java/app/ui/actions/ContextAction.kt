/*
 * A shared callback whose invoke accepts any Context and does nothing.
 */
package app.ui.actions

import android.content.Context

object ContextAction : (Context) -> Unit {
  override fun invoke(it: Context) {
  }
}
