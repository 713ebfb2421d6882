package com.seltatia.debug

import com.renrevo.R
import com.seltatia.widgets.recyclerview.RecyclerItem

/** Builds the debug screen's rows: one log line each, under its tag. */
class LogViewModelFactory {
    fun createItem(tag: String, log: String): RecyclerItem<LogViewHolder> = LogItem(tag, log)

    private class LogItem(val tag: String, val log: String) : RecyclerItem<LogViewHolder>() {
        override fun createViewHolder() = LogViewHolder()

        override fun getLayoutId() = R.layout.debug_log_item

        override fun bind(viewHolder: LogViewHolder) {
            viewHolder.textView.text = log
        }
    }
}
