/*
 * Binds the item view's selected state and click handler from the constructor values.
 */
package com.seltatia.background

import com.renrevo.R
import widgets.recycler.ItemHolder
import widgets.recycler.ItemViewModel

class NoBackgroundViewModel(
        private val isSelected: Boolean,
        private val onClick: () -> Unit
) : ItemViewModel() {

    override fun bindViewHolder(viewHolder: ItemHolder) {
        viewHolder.itemView.isSelected = isSelected
        viewHolder.itemView.setOnClickListener { onClick() }
    }

    /**
     * Nothing is cleared here, so the click listener stays until the next bind replaces it.
     */
    override fun unbindViewHolder(viewHolder: ItemHolder) {}

    override fun createViewHolder(): NoBackgroundListViewHolder = NoBackgroundListViewHolder()

    override fun layoutId(): Int = R.layout.v_background_list_no_background_item
}
