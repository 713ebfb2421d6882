/*
 * Counts down once per second: a ticker channel is turned into a flow, and each tick is handed to
 * a mode-0 FlowCollectorAdapter that updates the timer views.
 */
package app.onboarding

import app.onboarding.binding.FragmentTimerBinding
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow

class CountdownCollector(val owner: PaywallFragment, val timer: FragmentTimerBinding) {
    @OptIn(ObsoleteCoroutinesApi::class)
    suspend fun collect() {
        // The ticker sends its first tick at once, then one every 1000 ms.
        val channel = ticker(1000, 0)
        val flow = channel.consumeAsFlow()
        val adapter = FlowCollectorAdapter(owner, channel, timer, 0)
        flow.collect(adapter)
    }
}
