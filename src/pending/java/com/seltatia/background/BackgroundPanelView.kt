/*
 * Shows a horizontal list of background choices for an editor panel and reports user actions
 * through nullable callback properties. Each setBackgrounds call rebuilds the whole list in a
 * fixed order: an original entry, a pick entry, the added images, entries built from the loading
 * options, then a trailing entry chosen by the gateway state. scrollToSelected reads the adapter's
 * items back to find the selected entry. animateInPanel slides the panel up from below by its
 * measured height.
 */
package com.seltatia.background

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.renrevo.R
import com.seltatia.analytics.BackgroundAnalytics
import com.seltatia.ext.ext.dp
import com.seltatia.ext.ext.invalidateLayout
import com.seltatia.ext.ext.scrollToIndex
import com.seltatia.widgets.recyclerview.RecyclerHolder
import com.seltatia.widgets.recyclerview.RecyclerItem
import com.seltatia.widgets.recyclerview.RecyclerItemAdapter
import kotlinx.android.synthetic.main.editor_background_panel_view.view.*

class BackgroundPanelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  // Assigned in init only after inflation, because rvBackgrounds exists only once the layout is
  // inflated.
  private val backgroundsAdapter: RecyclerItemAdapter

  var onCloseClick: (() -> Unit)? = null
  var onApplyClick: (() -> Unit)? = null
  var onUserPickBackground: (() -> Unit)? = null
  var onRetryBackgroundLoading: (() -> Unit)? = null
  var onImageClick: ((LensaImage?) -> Unit)? = null

  init {
    // Must come first, because every synthetic view reference below resolves to a child of this
    // inflated layout.
    View.inflate(context, R.layout.editor_background_panel_view, this)

    rvBackgrounds.addItemDecoration(SpacingItemDecoration(context.dp(12), false))
    rvBackgrounds.addItemDecoration(GridSpacingDecoration(context.dp(24), 0, false))

    backgroundsAdapter = RecyclerItemAdapter(context, rvBackgrounds, orientation = 0, hasFixedSize = true)
    backgroundsAdapter.setLoadingEnabled(false)

    vBackgroundReplacementClose.setOnClickListener { onCloseClick?.invoke() }
    vBackgroundReplacementApply.setOnClickListener { onApplyClick?.invoke() }
  }

  // Scrolls the tapped entry into view at the index the item supplies, then forwards the image to
  // onImageClick.
  private fun onImageClickWithPosition(background: LensaImage, index: Int) {
    rvBackgrounds.scrollToIndex(index)
    onImageClick?.invoke(background)
  }

  fun setBackgrounds(
    loadingBackgrounds: List<BackgroundOption>,
    addedBackgrounds: List<LensaImage>,
    selectedBackground: LensaImage?,
    backgroundsState: BackgroundGateway.BackgroundsState
  ) {
    // Clearing first means no entries from a previous call remain.
    backgroundsAdapter.clear()

    val pickBackgroundItem = UserPickItem {
      onUserPickBackground?.invoke()
    }

    val originalItems = listOf(
      OriginalItem(
        isSelected = selectedBackground == null,
        onClick = {
          BackgroundAnalytics.onOriginalBackgroundClick()
          onImageClick?.invoke(null)
        }
      ),
      pickBackgroundItem
    )

    val items = originalItems + addedBackgrounds.map { background ->
      BackgroundItem(
        image = background,
        isSelected = selectedBackground == background,
        onClick = ::onImageClickWithPosition
      )
    } + loadingBackgrounds.map { loadingBackground ->
      val loadingImage = LoadingBackgroundItem(loadingBackground.url, loadingBackground.file)
      BackgroundItem(
        image = loadingImage,
        isSelected = selectedBackground == loadingImage,
        onClick = ::onImageClickWithPosition
      )
    } + stateItems(backgroundsState)

    backgroundsAdapter.setItems(items)
  }

  private fun stateItems(
    backgroundsState: BackgroundGateway.BackgroundsState
  ): List<RecyclerItem<out RecyclerHolder>> = when (backgroundsState) {
    BackgroundGateway.BackgroundsState.LOADING -> listOf(LoadingItem())
    BackgroundGateway.BackgroundsState.ERROR -> listOf(
      ErrorItem { onRetryBackgroundLoading?.invoke() }
    )
    BackgroundGateway.BackgroundsState.LOADED -> emptyList()
  }

  fun scrollToSelected() {
    // Select the next item to smooth scroll into view
    val items = backgroundsAdapter.getItems()
    // With 6 items and the selection at 3, this scrolls to 4, so the entry after the selection
    // also comes into view. A selection at the last index stays put. If nothing is selected, -1
    // becomes 0. An empty list returns early.
    val selected = items
      .indexOfFirst { it is BackgroundItem && it.isSelected }
      .let { if (it < items.size - 1) it + 1 else it }
      .takeIf { it >= 0 } ?: return

    // Posting waits for the view's pending layout pass before scrolling.
    rvBackgrounds.post { rvBackgrounds.smoothScrollToPosition(selected) }
  }

  fun animateInPanel(): Float {
    // Reset the list to the first item
    rvBackgrounds.scrollToPosition(0)

    // Measuring with UNSPECIFIED gives the panel's natural height even before it has been laid
    // out.
    vBackgroundReplacementPanel.measure(
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val height = vBackgroundReplacementPanel.measuredHeight.toFloat()
    // Starts the panel one full height below its rest position, then animates it back to 0 over
    // 400 ms.
    vBackgroundReplacementPanel.translationY = height
    vBackgroundReplacementPanel.invalidateLayout()

    vBackgroundReplacementPanel.animate()
      .translationY(0f)
      .setDuration(400)
      .setInterpolator(DecelerateInterpolator(1.5f))
      .setListener(null)
      .start()

    return height
  }

  companion object
}
