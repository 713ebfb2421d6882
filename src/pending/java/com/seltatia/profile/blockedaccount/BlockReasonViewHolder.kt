package com.seltatia.profile.blockedaccount

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.BaseViewHolder

/**
 * Fields are filled by ButterKnife binding, and reading one before that throws.
 */
class BlockReasonViewHolder : BaseViewHolder() {

  @BindView lateinit var howToUnblockTitle: TextView
  @BindView lateinit var whatHappenedText: TextView
  @BindView lateinit var howToUnblockText: TextView
  @BindView lateinit var reportedContent: View
}
