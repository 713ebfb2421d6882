/*
 * Adds spacing to RecyclerView items, only at positions an optional filter accepts. Every item
 * gets spacing along the scroll axis. Only the first and last items get the extra cross-axis start
 * and end spacing.
 */
package com.seltatia.background

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacingLeft: Int,
    private val spacingTop: Int,
    private val spacingRight: Int,
    private val spacingBottom: Int,
    private val horizontal: Boolean = true,
    private val includeFilter: ((position: Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Uses the same value on both sides: horizontalSpacing for left and right, verticalSpacing for
     * top and bottom, with no filter.
     */
    constructor(horizontalSpacing: Int, verticalSpacing: Int, horizontal: Boolean) :
            this(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing, horizontal)

    /**
     * A null filter includes every position.
     */
    private fun includes(position: Int) = includeFilter?.invoke(position) ?: true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so it gets no offsets.
        if (position < 0) return

        if (includes(position)) {
            if (horizontal) {
                outRect.left = spacingLeft
                outRect.right = spacingRight
            } else {
                outRect.top = spacingTop
                outRect.bottom = spacingBottom
            }
            // Top in horizontal mode, left in vertical mode.
            if (position == 0) {
                if (horizontal) {
                    outRect.top = spacingTop
                } else {
                    outRect.left = spacingLeft
                }
            }
            val adapter = parent.adapter
            // With 5 items, position 4 also gets the end spacing; a single item gets both the
            // first and last extras.
            if (adapter != null && position == adapter.itemCount - 1) {
                if (horizontal) {
                    outRect.bottom = spacingBottom
                } else {
                    outRect.right = spacingRight
                }
            }
        }
    }
}
