package app.onboarding

import app.coroutine.ContextHelper
import app.onboarding.binding.TimerViews
import kotlinx.coroutines.flow.b_2

class CountdownCollector(val owner: PaywallFragment, val timer: TimerViews) {
    suspend fun collect() {
        val channel = ContextHelper.createChannel()
        val flow = b_2(channel)
        val adapter = FlowCollectorAdapter(owner, channel, timer, 0)
        // Mode 0 treats each channel value as one countdown tick.
        flow.collect(adapter)
    }
}
