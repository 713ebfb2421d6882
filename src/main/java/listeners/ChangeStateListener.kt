package listeners

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.library.StyleItem
import app.library.style.AdapterItemClickHandler
import app.library.style.CallbackWrapper
import app.library.style.LayoutItemClickHandler
import widgets.recycler.ItemListController

/**
 * Handles a tap on a library style cell: select, buy or add the style (see the click handlers).
 */
interface ChangeStateListener {

    /** Builds the click handler for the screen that shows the cells. */
    class Factory(private val callbackWrapper: CallbackWrapper) {

        /** For a list screen: refreshes the cells of [listDecorator] that show the tapped style. */
        fun create(
            root: View,
            fragmentManager: FragmentManager,
            context: Context,
            listDecorator: ItemListController,
            onDone: () -> Unit
        ): (StyleItem, Boolean, String) -> Unit =
            AdapterItemClickHandler(callbackWrapper, fragmentManager, onDone, root as ViewGroup, context, listDecorator)

        fun bind(
            root: View,
            fragmentManager: FragmentManager,
            context: Context,
            listDecorator: ItemListController,
            onDone: () -> Unit
        ): (StyleItem, Boolean, String) -> Unit = create(root, fragmentManager, context, listDecorator, onDone)

        /** For a screen without a list controller (the favourites tab). */
        fun bind(
            root: View,
            fragmentManager: FragmentManager,
            onDone: () -> Unit,
            context: Context
        ): (StyleItem, Boolean, String) -> Unit =
            LayoutItemClickHandler(callbackWrapper, fragmentManager, onDone, root as FrameLayout, context)
    }
}
