/*
 * Runs one of four navigation steps chosen by the integer code. Each step casts the held object to
 * the activity type it needs, so a wrong pairing throws ClassCastException.
 */
package app.library.ui

import android.app.Activity
import android.content.Intent

import com.seltatia.library.activity.LibraryActivity
import com.seltatia.library.activity.LibraryCollectionActivity

class LibraryNavigation(private val activity: Any, private val which: Int) : Function0<Unit> {
    override fun invoke() {
        when (which) {
            0 -> {
                val activity = activity as LibraryActivity
                activity.finish()
            }
            1 -> {
                val activity = activity as LibraryActivity
                activity.showNoNetwork()
            }

            2 -> {
                val activity = activity as LibraryCollectionActivity
                // The result is set before finish() so that it goes out with the closing activity.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("KEY_iS_FORCE_CLOSE", true)
                )
                activity.finish()
            }
            else -> {
                val activity = activity as LibraryCollectionActivity
                activity.showNoNetwork()
            }
        }
    }
}
