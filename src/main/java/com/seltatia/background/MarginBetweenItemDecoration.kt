/*
 * Spaces neighbouring RecyclerView items along the list axis by giving each item half of px on
 * every side that faces a neighbour, so px = 16 gives 8 + 8. The first item gets no leading margin
 * and the last no trailing one. Optional callbacks can drop either side for a given position.
 */
package com.seltatia.background

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class MarginBetweenItemDecoration(
        private val px: Int,
        private val isVertical: Boolean = true,
        private val hasPreviousMargin: ((Int) -> Boolean)? = null,
        private val hasNextMargin: ((Int) -> Boolean)? = null
) : ItemDecoration() {

    // Считаем, что ширина маргина одинакова со всех концов,
    // но элементы отстоят друг от друга на величину px,
    // поэтому делим px на два.
    private val realMargin = (px / 2)

    private fun hasNextMargin(position: Int): Boolean = hasNextMargin?.invoke(position) ?: true

    private fun hasPreviousMargin(position: Int): Boolean = hasPreviousMargin?.invoke(position) ?: true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // A view without an adapter position keeps the zero offsets set by super.
        if (position < 0) {
            return
        }

        if (position != 0 && hasPreviousMargin(position)) {
            if (isVertical) {
                outRect.top = realMargin
            } else {
                outRect.left = realMargin
            }
        }

        // Without an adapter the last index is -1, so every item gets a trailing margin.
        if (position != (parent.adapter?.itemCount ?: 0) - 1 && hasNextMargin(position)) {
            if (isVertical) {
                outRect.bottom = realMargin
            } else {
                outRect.right = realMargin
            }
        }
    }
}
