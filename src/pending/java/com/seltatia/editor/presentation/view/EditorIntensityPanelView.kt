/*
 * A panel with a 0 to 100 seek bar and hide/show buttons turns user input into EditorAction values
 * published on wishEmitter. Slider moves emit Intensity.Changed with the percent divided by 100; a
 * reset restores 100 and emits 1f; the buttons emit Intensity.Visibility. The last whole percent
 * is kept in intensity so small moves within one integer emit nothing, while applyIntensity sets
 * the bar and text from outside without emitting.
 */
package com.seltatia.editor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.seltatia.editor.domain.EditorAction
import com.seltatia.widgets.FilterSeekBar
import databinding.EditorIntensityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking

class EditorIntensityPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CoroutineScope {

    private val scope: CoroutineScope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends, so the runBlocking in emit
     * returns at once; a collector that falls behind loses the older pending action.
     */
    private val wishChannel = MutableSharedFlow<EditorAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val wishEmitter: SharedFlow<EditorAction> = wishChannel.asSharedFlow()

    /**
     * Last whole percent shown, compared against in onValueChanged to skip duplicate emissions.
     */
    private var intensity: Int = 100

    /**
     * Inflated on first access in init and attached to this view.
     */
    private val binding by lazy { EditorIntensityBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        ButterKnife.bind(this@EditorIntensityPanelView)
        with(binding) {
            hideButton.setOnClickListener { onHideClick(it) }
            showButton.setOnClickListener { onShowClick(it) }
            seekBar.min = 0f
            seekBar.max = 100f
            seekBar.defaultValue = 100f
            seekBar.startValue = 0f
            seekBar.current = 100f
            valueText.text = 100.toString()
            seekBar.setListener(
                object : FilterSeekBar.IntensityListener {
                    // Emits 1f because 100 divided by 100 is the full-strength value.
                    override fun onReset() {
                        intensity = 100
                        seekBar.current = 100f
                        emit(EditorAction.Intensity.Changed(1f))
                        valueText.text = 100.toString()
                    }

                    override fun onStartTracking() = Unit

                    override fun onStopTracking() = Unit

                    override fun onValueChanged(intensity: Float) {
                        val intIntensity = intensity.toInt()
                        // For example 42.3 then 42.8 both truncate to 42, so the second emits
                        // nothing; an emitted value keeps the fraction, as in 42.8 giving 0.428.
                        if (intIntensity != this@EditorIntensityPanelView.intensity) {
                            emit(EditorAction.Intensity.Changed(intensity / 100f))
                        }
                        this@EditorIntensityPanelView.intensity = intIntensity
                        valueText.text = intIntensity.toString()
                    }
                }
            )
        }
    }

    /**
     * Takes a 0 to 1 value: 0.35 becomes 35f on the bar and the text 35.
     */
    fun applyIntensity(intensity: Float) {
        val intIntensity = intensity * 100f
        this.intensity = intIntensity.toInt()
        binding.seekBar.current = intIntensity
        binding.valueText.text = this.intensity.toString()
    }

    // Blocks the caller until the action has been handed to the flow.
    private fun emit(action: EditorAction) {
        runBlocking { wishChannel.emit(action) }
    }

    private fun onHideClick(view: View) {
        emit(EditorAction.Intensity.Visibility(isVisible = false))
    }

    private fun onShowClick(view: View) {
        emit(EditorAction.Intensity.Visibility(isVisible = true))
    }

}
