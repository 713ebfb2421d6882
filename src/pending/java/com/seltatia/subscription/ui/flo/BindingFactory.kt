package com.seltatia.subscription.ui.flo

import android.content.Context
import android.view.LayoutInflater

import databinding.ViewFloStyleImageBinding

internal class BindingFactory(
    private val context: Context,
    private val view: GalvaVoImageView
) : () -> ViewFloStyleImageBinding {
    /**
     * attachToParent is true, so the layout's views are added into the GalvaVoImageView itself.
     */
    override fun invoke(): ViewFloStyleImageBinding {
        return ViewFloStyleImageBinding.inflate(LayoutInflater.from(context), view, true)
    }
}
