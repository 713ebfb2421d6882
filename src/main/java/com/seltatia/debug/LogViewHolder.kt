/*
 * Holds a TextView bound by ButterKnife from the debug_text id, on top of BaseViewHolder.
 */
package com.seltatia.debug

import android.widget.TextView
import butterknife.BindView
import com.renrevo.R
import com.seltatia.widgets.recyclerview.BaseViewHolder

class LogViewHolder : BaseViewHolder() {
    @BindView(R.id.debug_text)
    lateinit var textView: TextView
}
