/*
 * Parses a fixed deadline and, when parsing yields a date, collects a once-per-second ticker,
 * first tick immediate, into a collector given that deadline, the value 8 and this fragment.
 */
package app.paywall3

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow
import app.editor.actions2.MultiplexFlowCollector
import java.text.SimpleDateFormat
import java.util.Locale

@OptIn(ObsoleteCoroutinesApi::class)
suspend fun BlackFridayFragment.checkExpiry() {
    val dateTime = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.US).parse("2022-12-06T23:59:59")

    if (dateTime != null) {
        ticker(1000L, 0L).consumeAsFlow().collect(MultiplexFlowCollector(
            dateTime,
            8,
            this
        ))
    }
}
