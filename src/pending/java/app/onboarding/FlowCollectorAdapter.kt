package app.onboarding

import app.channels.CancellableChannel
import app.flow.FlowSentinel
import app.onboarding.binding.TimerViews
import launcher.CoroutineLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.Dispatchers as n_2

class FlowCollectorAdapter(
    val first: Any,
    val second: Any,
    val third: Any,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Countdown tick: show the remaining minutes and seconds, or stop the ticker once time is up
            0 -> {
                val fragment = first as PaywallFragment
                // The counter drops before it is read, so a stored 125 shows 2 minutes 4 seconds
                // on the first tick.
                val tickSeconds = --fragment.dialogHeight
                // Zero still shows 0:00, and only the tick after it cancels the channel.
                if (tickSeconds >= 0) {
                    val minutes = tickSeconds / 60
                    val seconds = tickSeconds % 60
                    val updater = TimerTextUpdate(third as TimerViews, minutes, seconds, null)
                    CoroutineLauncher.withDispatcher(n_2.Main, updater)
                } else {
                    (second as CancellableChannel).cancel(null)
                }
            }
            // Forwards a value only when its key differs from the previous one
            else -> {
                val sharedFlow = first as d_2
                val holder = second as Ref.ObjectRef<Any?>
                val keyed = sharedFlow.h.invoke(value)
                val mark = holder.element
                // While holder still holds NO_VALUE the value always passes; after that it passes
                // only when sharedFlow.i returns false for the stored key and the new one.
                if (mark === FlowSentinel.NO_VALUE || !(sharedFlow.i.invoke(mark, keyed) as Boolean)) {
                    // The key is stored before the downstream emit, so it is kept even if that
                    // emit throws.
                    holder.element = keyed
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
