/*
 * A list row whose whole view triggers the retry callback. Binding sets the click listener and
 * unbinding clears it, so a recycled holder keeps no old callback.
 */
package items

import app.items.FullWidthItem
import com.seltatia.R
import holders.ShortcutHolder
import widgets.recycler.ItemHolder
import widgets.recycler.ItemViewModel

/**
 * A full-width list row that runs [onRetry] when tapped (after a failed load).
 */
class RetryItem(private val onRetry: () -> Unit) : ItemViewModel(), FullWidthItem {
    override fun layoutId(): Int = R.layout.item_clickable_second

    override fun createViewHolder(): ItemHolder = ShortcutHolder()

    override fun bindViewHolder(itemHolder: ItemHolder) {
        itemHolder.itemView.setOnClickListener { onRetry() }
    }

    override fun unbindViewHolder(itemHolder: ItemHolder) {
        itemHolder.itemView.setOnClickListener(null)
    }
}
