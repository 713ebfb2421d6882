/*
 * Handles a click on a style list entry: state ordinal 0 either opens the paywall for a paid style
 * or launches DeselectStyleEmitter and calls onDone, and ordinal 1 switches the entry to ADD, adds
 * the style to the library and shows a snackbar. Afterwards every adapter entry with the same
 * style id is rebound, except on the paywall path, which returns early.
 */
package app.library.style

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.purchase.PaywallFragmentFactory
import app.library.StyleItem
import com.seltatia.editor.domain.StyleSelection
import kotlinx.coroutines.launch
import com.seltatia.library.model.StyleAction as ItemState
import widgets.recycler.ItemListController

class AdapterItemClickHandler(
    private val callbackWrapper: CallbackWrapper,
    private val fragment: FragmentManager,
    private val onDone: () -> Unit,
    view: ViewGroup,
    private val context: Context,
    private val eventViewAdapter: ItemListController,
) : (StyleItem, Boolean, String) -> Unit {

    private val view: View = view

    override fun invoke(styleItem: StyleItem, isPaid: Boolean, source: String) {
        val state = styleItem.state
        val style = styleItem.style
        val styleSelection = StyleSelection(style, styleItem.isOnlineMode, source, styleItem.styleLocation)
        val ordinal = state.ordinal
        // Ordinals other than 0 and 1 change nothing here but still reach the refresh loop below.
        if (ordinal != 0) {
            if (ordinal == 1) {
                styleItem.state = ItemState.ADD
                callbackWrapper.library.addStyle(style)
                SnackbarHelper()
                SnackbarHelper.showSnackbar(view, context.getString(2131886461), context)
            }
        } else {
            if (isPaid) {
                // Part 0 makes the callback launch SelectStyleEmitter and call onDone when the
                // dialog invokes it.
                PaywallFragmentFactory.showPurchaseDialog(fragment, "paid_style_library", StyleSelectionCallback(callbackWrapper, onDone, styleSelection, 0), UnitLambda.INSTANCE, styleSelection)
                return
            }
            callbackWrapper.launch(block = DeselectStyleEmitter(callbackWrapper, styleSelection))
            onDone()
        }
        // Refresh every list entry that shows this style
        val size = eventViewAdapter.adapter.items.size
        for (index in 0 until size) {
            val item = eventViewAdapter.adapter.items[index]
            if (item is StyleItem && item.style.id == style.id) {
                val decorator = eventViewAdapter.adapter
                val items = decorator.items
                if (items.size == 0) {
                    val position = items.size
                    items.add(position, item)
                    decorator.notifyItemInserted(position)
                } else {
                    // Writing the same item back and notifying one changed position with a payload
                    // makes the adapter rebind just that row.
                    items[index] = item
                    decorator.notifyItemRangeChanged(index, 1, "payload")
                }
            }
        }
    }
}
