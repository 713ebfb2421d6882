package app.lambdas

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.editor.actions.DialogClickListener
import app.editor.actions.SimpleDialogClickListener
import app.library.LibraryFragment2
import app.library2.FramesPanelView
import app.library2.refreshPanelJob
import com.seltatia.R
import com.seltatia.library.activity.LibraryActivity
import com.seltatia.library.activity.LibraryCollectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Small callbacks of the library screens and the frames panel, selected by [kind]:
 * 3 refreshes the frames panel once its frames have loaded (a job completion handler);
 * 4, 5 and 7 ask whether to turn on online processing (LibraryActivity, LibraryCollectionActivity,
 * LibraryFragment2) and on yes run the given callback.
 */
class ActionHandler(private val owner: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            3 -> {
                val panel = owner as FramesPanelView
                panel.launch { refreshPanelJob(panel) }
            }
            4 -> askOnlineProcessing(owner as LibraryActivity, owner, arg, 1)
            5 -> askOnlineProcessing(owner as LibraryCollectionActivity, owner, arg, 2)
            7 -> askOnlineProcessing((owner as LibraryFragment2).requireContext(), owner, arg, 4)
            else -> throw IllegalArgumentException("ActionHandler kind $kind")
        }
    }

    /** The positive button turns online processing on, refreshes the list and runs [onEnable]. */
    private fun askOnlineProcessing(context: Context, screen: CoroutineScope, onEnable: Any?, listenerKind: Int) {
        AlertDialog.Builder(context, R.style.AppDialogTheme)
            .setMessage(R.string.dialog_no_online_permission_normal)
            .setPositiveButton(R.string.dialog_no_online_permission, DialogClickListener(screen, onEnable, listenerKind))
            .setNegativeButton(R.string.cancel, SimpleDialogClickListener(0))
            .show()
    }
}
