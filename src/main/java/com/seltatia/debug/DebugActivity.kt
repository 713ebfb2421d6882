/*
 * Lists the stored log strings on one scrolling screen. onCreate builds one list item per string
 * through LogViewModelFactory, hands the items to the adapter and scrolls to the newest entry at
 * the bottom.
 */
package com.seltatia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrevo.R
import com.seltatia.widgets.recyclerview.RecyclerItem as ItemViewModel
import com.seltatia.widgets.recyclerview.ContentListAdapter as SimpleListDecorator

class DebugActivity : AppCompatActivity() {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    lateinit var listDecorator: SimpleListDecorator
    lateinit var logViewModelFactory: LogViewModelFactory

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_activity)
        // This must run before the adapter is built, because recyclerView is a lateinit field that
        // only this binding fills.
        ButterKnife.bind(this)

        logViewModelFactory = LogViewModelFactory()

        listDecorator = SimpleListDecorator(this, recyclerView)

        listDecorator.setAnimated(false)

        listDecorator.setItems(buildLogItems(LogRepository.getLogs()))

        // The last position holds the final string returned by getLogs, so the screen opens on it.
        recyclerView.scrollToPosition(listDecorator.getItemCount() - 1)
    }

    private fun buildLogItems(logs: List<String>): List<ItemViewModel<*>> {
        val logItems = ArrayList<ItemViewModel<*>>()
        for (log in logs) {
            // The tag is the part of the line before the ">>>>>" separator.
            val size = log.indexOf(">>>>>", startIndex = 0)
            // For example, "net>>>>>timeout" gives index 3 and the tag "net", while the whole
            // line, separator included, is still passed on as the item text.
            val substring = log.substring(0, size)
            logItems.add(logViewModelFactory.createItem(substring, log))
        }
        return logItems
    }

}
