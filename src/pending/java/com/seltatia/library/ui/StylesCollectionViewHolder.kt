package com.seltatia.library.ui

import adapters.BaseViewHolder
import android.view.View
import android.widget.TextView
import butterknife.BindView

class StylesCollectionViewHolder : BaseViewHolder() {

    /**
     * Filled by binding; reading these before binding throws.
     */
    @BindView lateinit var collectionName: TextView
    @BindView lateinit var showMoreButton: View
}
