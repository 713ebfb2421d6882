/*
 * Collects a flow and, in mode 0, uses each value only as a tick. It counts down the owner's
 * remaining seconds, shows them on the timer views, and cancels the ticker channel when they run
 * out. Other modes ignore the values.
 */
package app.onboarding

import app.onboarding.binding.FragmentTimerBinding
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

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
                // Decrements before testing: 61 becomes 60 and shows 01:00, while 0 becomes -1,
                // which cancels the channel instead of drawing, so the views keep their last text.
                val tickSeconds = --fragment.dialogHeight
                if (tickSeconds >= 0) {
                    val minutes = tickSeconds / 60
                    val seconds = tickSeconds % 60
                    val views = third as FragmentTimerBinding
                    withContext(Dispatchers.Main) {
                        // %02d pads to two digits, so 5 minutes and 7 seconds show as 05 and 07.
                        views.minutesView.text = String.format("%02d", minutes)
                        views.secondsView.text = String.format("%02d", seconds)
                    }
                } else {
                    (second as ReceiveChannel<*>).cancel()
                }
            }
        }
    }
}
