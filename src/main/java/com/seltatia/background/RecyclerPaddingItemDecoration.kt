/*
 * Pads RecyclerView items: every item gets the cross-axis padding, left and right in a vertical
 * list, while the along-axis padding goes only before the first item and after the last. A
 * hasPadding callback can exempt positions, which then keep zero offsets. The secondary
 * constructors pass no callback, so every item is padded.
 */
package com.seltatia.background

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class RecyclerPaddingItemDecoration(
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int,
        private val isVertical: Boolean = true,
        private val hasPadding: ((Int) -> Boolean)? = null
) : ItemDecoration() {

    constructor(all: Int, isVertical: Boolean = true) :
            this(all, all, all, all, isVertical)

    constructor(leftAndRight: Int, topAndBottom: Int, isVertical: Boolean = true) :
            this(leftAndRight, topAndBottom, leftAndRight, topAndBottom, isVertical)

    private fun hasPadding(position: Int): Boolean = hasPadding?.invoke(position) ?: true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view without an adapter position keeps the zero offsets from super.
        val position = parent.getChildAdapterPosition(view).takeIf { p -> p >= 0 } ?: return
        if (hasPadding(position)) {
            if (isVertical) {
                outRect.apply {
                    left = this@RecyclerPaddingItemDecoration.left
                    right = this@RecyclerPaddingItemDecoration.right
                }
            } else {
                outRect.apply {
                    top = this@RecyclerPaddingItemDecoration.top
                    bottom = this@RecyclerPaddingItemDecoration.bottom
                }
            }

            // For example, in a vertical list of 3 items with all = 8, item 0 gets left, right and
            // top 8, item 1 only left and right, and item 2 left, right and bottom. A single item
            // gets both ends.
            if (position == 0) {
                if (isVertical) {
                    outRect.apply {
                        top = this@RecyclerPaddingItemDecoration.top
                    }
                } else {
                    outRect.apply {
                        left = this@RecyclerPaddingItemDecoration.left
                    }
                }
            }

            val adapter = parent.adapter

            // Without an adapter no item counts as last, so no trailing padding is added.
            if (adapter != null && position == adapter.itemCount - 1) {
                if (isVertical) {
                    outRect.apply {
                        bottom = this@RecyclerPaddingItemDecoration.bottom
                    }
                } else {
                    outRect.apply {
                        right = this@RecyclerPaddingItemDecoration.right
                    }
                }
            }
        }
    }

}
