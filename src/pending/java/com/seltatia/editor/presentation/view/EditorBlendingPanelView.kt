/*
 * A blending panel: a seek bar from 0 to 100 plus close and apply buttons, whose user actions
 * become EditorUiEvent values emitted on a shared flow that callers collect through uiEvents. The
 * seek bar works in whole percent while ChangeValue events carry a fraction, so values are divided
 * by 100 on the way out, and setFraction multiplies by 100 on the way in. The value field holds
 * the last whole percent and is used to skip repeated events within the same step.
 */
package com.seltatia.editor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.ButterKnife

import com.seltatia.R
import com.seltatia.editor.presentation.EditorUiEvent
import com.seltatia.widgets.FilterSeekBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EditorBlendingPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), CoroutineScope by MainScope() {

    /**
     * Last whole percent shown; starts at 100 to match the seek bar's initial current value and
     * the label.
     */
    private var value = 100

    private val _uiEvents = MutableSharedFlow<EditorUiEvent>()

    val uiEvents: SharedFlow<EditorUiEvent>
        get() = _uiEvents

    /**
     * Emits from a coroutine on the view's MainScope, so click and seek bar callbacks are not held
     * while emit suspends; with no collectors a MutableSharedFlow without replay drops the event.
     */
    private fun send(event: EditorUiEvent) {
        launch {
            _uiEvents.emit(event)
        }
    }

    init {
        View.inflate(context, com.renrevo.R.layout.editor_blending_view, this)
        ButterKnife.bind(this)
        findViewById<ImageView>(R.id.vClose).setOnClickListener {
            send(EditorUiEvent.Blending.Close())
        }
        findViewById<TextView>(R.id.vApply).setOnClickListener {
            send(EditorUiEvent.Blending.Apply())
        }

        findViewById<FilterSeekBar>(R.id.sbValue).min = 0f
        findViewById<FilterSeekBar>(R.id.sbValue).max = 100f
        findViewById<FilterSeekBar>(R.id.sbValue).defaultValue = 100f
        findViewById<FilterSeekBar>(R.id.sbValue).startValue = 0f
        findViewById<FilterSeekBar>(R.id.sbValue).current = 100f
        findViewById<TextView>(R.id.tvValue).text = 100.toString()
        findViewById<FilterSeekBar>(R.id.sbValue).listener = object : FilterSeekBar.Listener {
            // Reset always returns to 100 and sends a full-strength fraction of 1, even when the
            // value was already 100.
            override fun onReset() {
                this@EditorBlendingPanelView.value = 100
                findViewById<FilterSeekBar>(R.id.sbValue).current = 100f
                send(EditorUiEvent.Blending.ChangeValue(1f))
                findViewById<TextView>(R.id.tvValue).text = 100.toString()
            }

            override fun onValueChanged(value: Float) {
                val intValue = value.toInt()
                // For example, dragging from 42.3 to 42.8 keeps intValue 42 and sends nothing,
                // while 43.1 sends 0.431, the raw float over 100 rather than the truncated
                // percent.
                if (intValue != this@EditorBlendingPanelView.value) send(EditorUiEvent.Blending.ChangeValue(value / 100f))
                this@EditorBlendingPanelView.value = intValue
                findViewById<TextView>(R.id.tvValue).text = intValue.toString()
            }

            override fun onStopTracking() {
            }

            override fun onStartTracking() {
            }
        }
    }

    /**
     * Takes a fraction such as 0.25, giving 25 for both the bar and the label; toInt truncates, so
     * 0.999 shows 99. value is set before current, so a listener callback for the same whole
     * number would send no event.
     */
    fun setFraction(fraction: Float) {
        val array = (fraction * 100)
        value = array.toInt()
        findViewById<FilterSeekBar>(R.id.sbValue).current = array
        findViewById<TextView>(R.id.tvValue).text = value.toString()
    }
}
