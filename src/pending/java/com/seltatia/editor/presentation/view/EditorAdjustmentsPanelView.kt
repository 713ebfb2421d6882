/*
 * Shows the photo editor's adjustment filters as a list and reports which filter the user taps.
 * The init block injects the factories and binds the view, then creates the list controller and
 * fills it from the default filter state. setAdjustments and reset rebuild the list, either from a
 * pipeline's adjustment values or from the reset state. Each row is built with a click callback
 * that sends a FilterSelected action through wishEmitter to whoever collects it.
 */
package com.seltatia.editor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import adjustment.AdjustmentsState
import adjustment.FilterItem
import adjustment.FilterType
import butterknife.ButterKnife
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.beauty.pipeline.Pipeline
import com.seltatia.editor.domain.EditorAction
import com.seltatia.widgets.space.SpaceModelFactory
import databinding.EditorAdjustmentsBinding
import di.EditorComponent
import filterview.FilterViewModelFactory
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import recycler.ItemListController
import recycler.ListItem

class EditorAdjustmentsPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CoroutineScope {

    @Inject
    lateinit var spaceModelFactory: SpaceModelFactory

    @Inject
    lateinit var filterViewModelFactory: FilterViewModelFactory

    private val scope = MainScope()

    /**
     * Coroutines started on this view run in the MainScope context, so they use the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Sums one span_60 and three span_8 dimensions in pixels.
     */
    private var topPadding: Int = resources.getDimensionPixelSize(R.dimen.span_60) + resources.getDimensionPixelSize(R.dimen.span_8) * 3

    private var bottomPadding: Int = resources.getDimensionPixelSize(R.dimen.span_24)

    private val adjustmentsState: AdjustmentsState = AdjustmentsState()

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends: a new action replaces an
     * unread one, and with no collectors it is dropped.
     */
    private val wishChannel = MutableSharedFlow<EditorAction>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val wishEmitter: SharedFlow<EditorAction> = wishChannel.asSharedFlow()

    private val adapter: ItemListController

    /**
     * Inflated on first access, which is the adapter creation in init; the view is passed as the
     * parent.
     */
    private val binding by lazy { EditorAdjustmentsBinding.inflate(LayoutInflater.from(context), this) }

    init {
        // Injection must run before refreshItems, because buildItems calls both injected
        // factories.
        EditorComponent.builder().appComponent(PrismaApplication.appComponent(context)).build().inject(this)
        ButterKnife.bind(this)
        adapter = ItemListController(context, binding.adjustmentsRv)
        adapter.enableAnimations(false)
        refreshItems()
    }

    private fun refreshItems() {
        val filters = adjustmentsState.filters
        adapter.clear()
        adapter.submitItems(buildItems(filters))
    }

    /**
     * The when is an expression with no else branch, so any new FilterType must get a title here
     * before the code compiles.
     */
    private fun getFilterTitle(filter: FilterItem): String {
        return when (filter.type) {
            FilterType.EXPOSURE -> context.getString(R.string.filter_exposition)
            FilterType.BRIGHTNESS -> context.getString(R.string.filter_brightness)
            FilterType.SHARPNESS -> context.getString(R.string.filter_sharpness)
            FilterType.CONTRAST -> context.getString(R.string.filter_contrast)
            FilterType.HIGHLIGHT -> context.getString(R.string.filter_highlights)
            FilterType.SHADOWS -> context.getString(R.string.filter_shadow)
            FilterType.SATURATION -> context.getString(R.string.filter_saturation)
            FilterType.VIBRANCE -> context.getString(R.string.filter_vibrance)
            FilterType.TEMPERATURE -> context.getString(R.string.filter_temperature)
            FilterType.TINT -> context.getString(R.string.filter_tint)
            FilterType.VIGNETTE -> context.getString(R.string.filter_vignette)
            FilterType.HUE -> context.getString(R.string.filter_hue)
            FilterType.GAMMA -> context.getString(R.string.filter_gamma)
        }
    }

    /**
     * Resets first, so every filter starts from the reset state and only non-null pipeline values
     * are written over it. BRIGHTNESS, VIGNETTE, HUE and GAMMA have no pipeline field read here,
     * so they keep their reset values. Each pipeline number is converted with toFloat before it is
     * applied.
     */
    private fun applyAdjustments(adjustments: Pipeline.Adjustments): List<FilterItem> {
        adjustmentsState.reset()
        val filters = adjustmentsState.filters

        // Each value is applied only when exactly one filter of that type exists
        adjustments.exposure?.let { value -> filters.singleOrNull { it.type == FilterType.EXPOSURE }?.applyValue(value.toFloat()) }
        adjustments.contrast?.let { value -> filters.singleOrNull { it.type == FilterType.CONTRAST }?.applyValue(value.toFloat()) }
        adjustments.saturation?.let { value -> filters.singleOrNull { it.type == FilterType.SATURATION }?.applyValue(value.toFloat()) }
        adjustments.sharpness?.let { value -> filters.singleOrNull { it.type == FilterType.SHARPNESS }?.applyValue(value.toFloat()) }
        adjustments.temperature?.let { value -> filters.singleOrNull { it.type == FilterType.TEMPERATURE }?.applyValue(value.toFloat()) }
        adjustments.tint?.let { value -> filters.singleOrNull { it.type == FilterType.TINT }?.applyValue(value.toFloat()) }
        adjustments.highlights?.let { value -> filters.singleOrNull { it.type == FilterType.HIGHLIGHT }?.applyValue(value.toFloat()) }
        adjustments.shadows?.let { value -> filters.singleOrNull { it.type == FilterType.SHADOWS }?.applyValue(value.toFloat()) }
        adjustments.vibrance?.let { value -> filters.singleOrNull { it.type == FilterType.VIBRANCE }?.applyValue(value.toFloat()) }

        return filters
    }

    /**
     * The list is one leading spacer, one row per filter, then one trailing spacer, so three
     * filters give five items.
     */
    private fun buildItems(filters: List<FilterItem>): List<ListItem<*>> {
        val items = mutableListOf<ListItem<*>>()
        items.add(spaceModelFactory.create(resources.getDimensionPixelSize(R.dimen.span_28)))

        filters.forEach { filter ->
            items.add(filterViewModelFactory.create(getFilterTitle(filter), filter) { onFilterClick(it) })
        }

        items.add(spaceModelFactory.create(resources.getDimensionPixelSize(R.dimen.span_24)))

        return items
    }

    fun reset() {
        adjustmentsState.reset()
        refreshItems()
    }

    /**
     * Null means no adjustments to show, so the reset state is displayed. Otherwise the list is
     * rebuilt the same way as in refreshItems, but from the state after applyAdjustments.
     */
    fun setAdjustments(adjustments: Pipeline.Adjustments?) {
        if (adjustments == null) {
            reset()
        } else {
            adapter.clear()
            adapter.submitItems(buildItems(applyAdjustments(adjustments)))
        }
    }

    private fun emitWish(data: EditorAction) {
        // runBlocking bridges the non-suspending click callback to emit. Because the flow drops
        // the oldest value instead of suspending, the calling thread does not wait.
        runBlocking {
            wishChannel.emit(data)
        }
    }

    private fun onFilterClick(item: FilterItem) {
        emitWish(EditorAction.FilterAction.FilterSelected(item))
    }
}
