/*
 * Holds the views of one style item, which ButterKnife fills from the layout ids given in each
 * annotation.
 */
package com.seltatia.styles.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import adapter.BaseViewHolder

/**
 * Every field is lateinit, so reading one before binding fills it throws.
 */
class StyleViewHolder : BaseViewHolder() {
  @BindView(com.seltatia.R.id.checked_mark)
  lateinit var checkedMark: View

  @BindView(com.seltatia.R.id.style_image)
  lateinit var styleImage: ImageView

  @BindView(com.seltatia.R.id.style_name)
  lateinit var styleName: TextView

  @BindView(com.seltatia.R.id.lock_view)
  lateinit var lockView: ImageView

  /**
   * This field refers to the view with id style_new_badge, not to anything its name suggests.
   */
  @BindView(com.seltatia.R.id.style_new_badge)
  lateinit var styleProcessed: View

  @BindView(com.seltatia.R.id.style_daily_indicator)
  lateinit var styleDailyIndicator: View
}
