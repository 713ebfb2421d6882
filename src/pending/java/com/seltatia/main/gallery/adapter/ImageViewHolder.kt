/*
 * Holds one ImageView, bound by ButterKnife from image_view, for gallery rows.
 */
package com.seltatia.main.gallery.adapter

import adapters.BaseViewHolder
import android.widget.ImageView
import butterknife.BindView

class ImageViewHolder : BaseViewHolder() {

    @BindView(com.seltatia.R.id.image_view) lateinit var imageView: ImageView
}
