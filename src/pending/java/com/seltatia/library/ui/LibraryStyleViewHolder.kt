/*
 * Holds one style item's views so the code using this holder can set its image and name and reach
 * its lock, remove and add buttons.
 */
package com.seltatia.library.ui

import adapters.BaseViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView

class LibraryStyleViewHolder : BaseViewHolder() {

    /**
     * These fields are filled by ButterKnife binding, and reading any of them before binding
     * throws.
     */
    @BindView lateinit var rootView: View
    /**
     * The id in each annotation must match a view in the layout this holder is bound to.
     */
    @BindView(com.seltatia.R.id.style_image) lateinit var styleImage: ImageView
    @BindView(com.seltatia.R.id.hover_style_name) lateinit var styleName: TextView
    @BindView(com.seltatia.R.id.lock_style_button) lateinit var lockStyleButton: ImageView
    @BindView(com.seltatia.R.id.hover_remove_style_button) lateinit var removeStyleButton: ImageView
    @BindView(com.seltatia.R.id.hover_add_style_button) lateinit var addStyleButton: ImageView
}
