/*
 * Supplies EditorHintView's binding to its lazy delegate, inflating the hint layout with the
 * view's context and the view as parent.
 */
package com.seltatia.widgets

import android.content.Context
import android.view.LayoutInflater

import databinding.ViewEditorHintBinding

internal class BindingFactory(
    private val context: Context,
    private val view: EditorHintView
) : () -> ViewEditorHintBinding {
    override fun invoke(): ViewEditorHintBinding {
        return ViewEditorHintBinding.inflate(LayoutInflater.from(context), view)
    }
}
