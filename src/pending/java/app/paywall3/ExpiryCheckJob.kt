package app.paywall3

import app.coroutine.ContextHelper
import app.editor.actions2.MultiplexFlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun BlackFridayFragment.checkExpiry() {
    val dateTime = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.US).parse("2022-12-06T23:59:59")

    // Collection starts only when the parse produced a date.
    if (dateTime != null) {
        kotlinx.coroutines.flow.b_2(ContextHelper.flowSource()).collect(MultiplexFlowCollector(
            dateTime,
            8,
            this
        ))
    }
}
