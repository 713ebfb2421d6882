package com.seltatia.widgets.editorpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seltatia.R
import com.seltatia.background.MarginBetweenItemDecoration
import com.seltatia.background.RecyclerPaddingItemDecoration
import app.onboarding.binding.RecyclerPanelBinding
import helpers.scrollToItem
import widgets.recycler.NonLinearListController
import support.ScrollListener
import util.dpToPx

class EditorBottomPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Attaches to this view. First touched in init, so inflation happens during construction.
     */
    private val binding: RecyclerPanelBinding by lazy {
        RecyclerPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val itemSelector: NonLinearListController
    var onCloseClick: (() -> Unit)? = null
    var onApplyClick: (() -> Unit)? = null
    var scrolled: Boolean = false

    init {
        // The subtitle comes from index 0 of the styled attributes, and an absent value gives an
        // empty subtitle. The array is recycled right after, so read every attribute before that
        // call.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ratioAttrs, DEFAULT_VALUE, DEFAULT_VALUE)
        binding.subtitleView.text = a.getString(0) ?: ""
        a.recycle()

        binding.recyclerView.g(MarginBetweenItemDecoration(context.dpToPx(12).toInt(), false))
        binding.recyclerView.g(RecyclerPaddingItemDecoration(context.dpToPx(24).toInt(), 0, false))
        binding.recyclerView.h(ScrollListener(this))
        itemSelector = NonLinearListController(context, binding.recyclerView, true, 4)
        itemSelector.adapter.isEnabled = false

        // With no handler set, clicks on the icon or title do nothing.
        binding.iconView.setOnClickListener {
            onCloseClick?.invoke()
        }
        binding.titleView.setOnClickListener {
            onApplyClick?.invoke()
        }
        binding.recyclerView.c0(0)
    }

    fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToItem(position)
    }
}
