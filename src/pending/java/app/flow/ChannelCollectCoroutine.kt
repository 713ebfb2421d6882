/*
 * Collects a channel-backed flow into a collector, allowing only one collection when the once-only
 * guard applies. With capacity -3 the source channel is emitted directly. Otherwise a new channel
 * with that capacity is filled by a producer coroutine that runs collectFlow in a context derived
 * from this scope. The collector then reads from that producer.
 */
package app.flow

import app.channels.ChannelEmitter
import app.coroutine.CollectionUtils
import app.contexts.CoroutineContexts
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import app.producer.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.b_2

suspend fun CoroutineScopeHolder.collectChannel(
    collector: FlowCollector<Any?>,
    channel: ChannelBase
) {
    val channelAsFlow = channel as b_2
    // getAndSet stores 1 and returns the old value, so only the first collector sees 0; a later
    // one gets the IllegalStateException below.
    if (!channelAsFlow.k || b_2.l.getAndSet(channelAsFlow, 1) == 0) {
        val capacity = channelAsFlow.h
        // A capacity of -3 hands the source channel over as it is
        val flow = if (capacity == -3) {
            channelAsFlow.j
        } else {
            val bufferCapacity = if (capacity == -3) -2 else capacity
            val newChannel = CollectionUtils.createChannel(bufferCapacity, channelAsFlow.i, 4)
            val context = CoroutineContexts.newCoroutineContext(this, channelAsFlow.c)
            val scopedFlow = ProducerCoroutine(context, newChannel)
            // The producer runs collectFlow, which forwards the source into newChannel.
            scopedFlow.start(3, scopedFlow) { scope -> collectFlow(channel, scope) }
            scopedFlow
        }
        ChannelEmitter.emitAll(collector, flow, capacity != -3 || channelAsFlow.k)
    } else {
        throw IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once".toString())
    }
}
