/*
 * Hint box with a rounded dark background and 8 dp padding; its text and OK-button click are
 * forwarded to the inflated hint layout.
 */
package com.seltatia.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.renrevo.R

import utils.dpToPxInt

class EditorHintView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * Init never touches this, so the layout is inflated only when text is set or an OK listener
     * is attached.
     */
    private val binding by lazy(BindingFactory(context, this))

    var text: String = ""
        set(value) {
            field = value
            binding.hintText.text = value
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_dark_gray_5_corners_8dp)
        context.dpToPxInt(8).let { pad ->
            setPadding(pad, pad, pad, pad)
        }
    }

    fun setOnOkClickListener(listener: (View) -> Unit) {
        binding.okButton.setOnClickListener(listener)
    }
}
