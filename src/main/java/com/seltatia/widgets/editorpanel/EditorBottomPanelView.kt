/*
 * A bottom panel that shows a subtitle read from XML attributes and a list run by a
 * NonLinearListController. A tap on the icon view calls onCloseClick and a tap on the title view
 * calls onApplyClick. A user drag sets scrolled, which the owner can read.
 */
package com.seltatia.widgets.editorpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seltatia.R
import com.seltatia.background.MarginBetweenItemDecoration
import com.seltatia.background.RecyclerPaddingItemDecoration
import app.onboarding.binding.RecyclerPanelBinding
import widgets.recycler.NonLinearListController
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.BindingLambda
import util.dpToPx

class EditorBottomPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The binding is first used in init, so the layout is built while the view is being
     * constructed.
     */
    private val binding: RecyclerPanelBinding by lazy {
        BindingLambda(context, 14, this).invoke() as RecyclerPanelBinding
    }
    @JvmField
    val itemsController: NonLinearListController
    var onCloseClick: (() -> Unit)? = null
    var onApplyClick: (() -> Unit)? = null
    var scrolled: Boolean = false

    init {
        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values. Index 0 becomes the subtitle, and an empty string is used when it is absent.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ratioAttrs, DEFAULT_VALUE, DEFAULT_VALUE)
        binding.subtitleView.text = a.getString(0) ?: ""
        a.recycle()

        // The items get 12dp of spacing between them, and then a 24dp padding decoration is added.
        binding.recyclerView.addItemDecoration(MarginBetweenItemDecoration(context.dpToPx(12).toInt(), false))
        binding.recyclerView.addItemDecoration(RecyclerPaddingItemDecoration(context.dpToPx(24).toInt(), 0, false))
        // A drag by the user marks the panel as scrolled, so later updates keep the user's position.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrolled = true
            }
        })
        // The controller wraps the already-decorated recycler and hides its footer.
        itemsController = NonLinearListController(context, binding.recyclerView, true, 4)
        itemsController.adapter.showFooter = false

        binding.iconView.setOnClickListener {
            onCloseClick?.invoke()
        }
        binding.titleView.setOnClickListener {
            onApplyClick?.invoke()
        }
        // The list jumps to its first item without animation.
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The scroll animates, which leaves the recycler settling rather than dragging, so it does not
     * set scrolled.
     */
    fun scrollToPosition(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }
}
