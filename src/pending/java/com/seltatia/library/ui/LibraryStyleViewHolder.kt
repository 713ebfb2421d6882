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
    @BindView lateinit var styleImage: ImageView
    @BindView lateinit var styleName: TextView
    @BindView lateinit var lockStyleButton: ImageView
    @BindView lateinit var removeStyleButton: ImageView
    @BindView lateinit var addStyleButton: ImageView
}
