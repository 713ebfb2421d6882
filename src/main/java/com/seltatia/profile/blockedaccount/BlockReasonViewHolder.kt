/*
 * Holds the blocked-account reason views that ButterKnife binds by ID: a title, texts for what
 * happened and how to unblock, and the reported content.
 */
package com.seltatia.profile.blockedaccount

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.recyclerview.BaseViewHolder

class BlockReasonViewHolder : BaseViewHolder() {

  @BindView(com.seltatia.R.id.how_to_unblock_title) lateinit var howToUnblockTitle: TextView
  @BindView(com.seltatia.R.id.what_happened_text) lateinit var whatHappenedText: TextView
  @BindView(com.seltatia.R.id.how_to_unblock_text) lateinit var howToUnblockText: TextView
  /**
   * Typed as a plain View, so any widget kind can back this ID.
   */
  @BindView(com.seltatia.R.id.reported_content) lateinit var reportedContent: View
}
