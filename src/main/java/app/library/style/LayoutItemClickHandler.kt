/*
 * Handles the same clicks as AdapterItemClickHandler, but redraws the entry itself through
 * updateButtons instead of notifying an adapter. For ordinal 0, a paid style opens the paywall
 * with callback part 1, which launches ApplyStyleEmitter; otherwise RetryStyleEmitter is launched
 * and onDone is called. Ordinal 1 sets ADD, adds the style and shows a snackbar.
 */
package app.library.style

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.purchase.PaywallFragmentFactory
import app.library.LibraryActionReference
import app.library.StyleItem
import com.seltatia.editor.domain.StyleSelection
import kotlinx.coroutines.launch
import com.seltatia.library.model.StyleAction as ItemState

class LayoutItemClickHandler(
    private val callbackWrapper: CallbackWrapper,
    private val fragment: FragmentManager,
    onDone: () -> Unit,
    layout: FrameLayout,
    private val context: Context,
) : (StyleItem, Boolean, String) -> Unit {

    private val onDone: () -> Unit = onDone
    private val layout: View = layout

    override fun invoke(styleItem: StyleItem, isPaid: Boolean, source: String) {
        val state = styleItem.state
        val style = styleItem.style
        val styleSelection = StyleSelection(style, styleItem.isOnlineMode, source, styleItem.styleLocation)
        val ordinal = state.ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                styleItem.state = ItemState.ADD
                callbackWrapper.library.addStyle(style)
                SnackbarHelper()
                SnackbarHelper.showSnackbar(layout, context.getString(2131886461), context)
            }
            // Runs for every nonzero ordinal, so an entry in any other state is still redrawn.
            styleItem.updateButtons()
        } else {
            if (isPaid) {
                // The entry's buttons are not updated on this path.
                PaywallFragmentFactory.showPurchaseDialog(fragment, "paid_style_library", StyleSelectionCallback(callbackWrapper, onDone, styleSelection, 1), UnitLambda.LAYOUT_INSTANCE, styleSelection)
            } else {
                callbackWrapper.launch(block = RetryStyleEmitter(callbackWrapper, styleSelection))
                onDone()
                styleItem.updateButtons()
            }
        }
    }
}
