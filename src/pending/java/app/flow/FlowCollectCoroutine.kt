/*
 * Producer body for collectChannel: it wraps the producer scope in a FlowCollectorAdapter and
 * emits everything from the source into it, so the data reaches the producer scope.
 */
package app.flow

import app.channels.ChannelEmitter
import app.library.ui.FlowCollectorAdapter
import app.producer.ProducerScopeHolder
import kotlinx.coroutines.flow.b_2

suspend fun collectFlow(source: ChannelBase, collector: ProducerScopeHolder) {
    val channelAsFlow = source as b_2
    ChannelEmitter.emitAll(
        FlowCollectorAdapter(collector, 2),
        channelAsFlow.j,
        channelAsFlow.k
    )
}
