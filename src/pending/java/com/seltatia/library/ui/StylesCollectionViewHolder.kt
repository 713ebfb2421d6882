/*
 * Keeps a collection row's name label and show-more control; the control is typed as a plain View,
 * so any view kind in the layout can fill it.
 */
package com.seltatia.library.ui

import adapters.BaseViewHolder
import android.view.View
import android.widget.TextView
import butterknife.BindView

class StylesCollectionViewHolder : BaseViewHolder() {

    /**
     * Filled by binding; reading these before binding throws.
     */
    @BindView(com.seltatia.R.id.coll_name) lateinit var collectionName: TextView
    @BindView(com.seltatia.R.id.show_more_button) lateinit var showMoreButton: View
}
