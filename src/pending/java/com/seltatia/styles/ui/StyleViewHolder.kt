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
  @BindView
  lateinit var checkedMark: View

  @BindView
  lateinit var styleImage: ImageView

  @BindView
  lateinit var styleName: TextView

  @BindView
  lateinit var lockView: ImageView

  @BindView
  lateinit var styleProcessed: View

  @BindView
  lateinit var styleDailyIndicator: View
}
