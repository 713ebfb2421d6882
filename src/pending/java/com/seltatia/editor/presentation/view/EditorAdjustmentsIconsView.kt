/*
 * A cancel and confirm bar for adjustments that turns its two clicks into FilterAction.Complete
 * actions on a shared flow the editor can collect. Cancel logs an analytics event and emits false;
 * confirm emits true. Emissions are launched on the view's own main scope, which is never
 * cancelled here.
 */
package com.seltatia.editor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seltatia.editor.domain.EditorAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import databinding.EditorAdjustmentsIconsBinding
import analytics.EditorAnalytics
import kotlin.coroutines.CoroutineContext

class EditorAdjustmentsIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CoroutineScope {
    /**
     * The getter reads scope on each access, so declaring scope below it is fine.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()


    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends. If two clicks come before
     * the collector takes the first, only the newer is kept, and with no subscriber the action is
     * lost.
     */
    private val wishChannel =
        MutableSharedFlow<EditorAction>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val wishEmitter: SharedFlow<EditorAction> = wishChannel.asSharedFlow()

    /**
     * The first access in init inflates the layout and attaches it to this view during
     * construction.
     */
    private val binding by lazy { EditorAdjustmentsIconsBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        EditorAnalytics.logAdjustmentsCanceled()
        sendWish(EditorAction.FilterAction.Complete(false))
    }

    private fun onConfirmClicked(view: View) {
        sendWish(EditorAction.FilterAction.Complete(true))
    }

    private fun sendWish(wish: EditorAction) =
        launch {
            wishChannel.emit(wish)
        }
}
