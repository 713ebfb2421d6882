/*
 * Builds the list item that opens adding a background: it inflates the add-picture layout and
 * forwards clicks to the supplied callback.
 */
package com.seltatia.background

import com.renrevo.R
import widgets.recycler.ItemHolder
import widgets.recycler.ItemViewModel

class AddBackgroundViewModel(private val onClick: () -> Unit) : ItemViewModel() {
  override fun createViewHolder() = AddBackgroundListViewHolder()

  override fun layoutId(): Int = R.layout.view_add_background_pic

  override fun bindViewHolder(viewHolder: ItemHolder) {
    // The callback takes no arguments, so the item reports only that it was tapped.
    viewHolder.itemView.setOnClickListener { onClick() }
  }

  override fun unbindViewHolder(viewHolder: ItemHolder) {
  }
}
