/*
 * Shows a snackbar on the given view with a themed background and message text allowed up to 16
 * lines at 14sp.
 */
package app.library.style

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class SnackbarHelper {

    companion object {
        @JvmStatic
        fun showSnackbar(view: View, text: String?, context: Context) {
            // Null text becomes an empty message; duration 0 is Snackbar.LENGTH_LONG.
            val snackbar = Snackbar.make(view, text.orEmpty(), 0)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, 2131100537))
            val textView = snackbarView.findViewById<View>(2131296804) as TextView
            textView.maxLines = 16
            textView.textSize = 14.0f
            snackbar.show()
        }
    }
}
