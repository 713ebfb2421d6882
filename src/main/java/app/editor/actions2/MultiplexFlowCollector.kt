/*
 * Implements one FlowCollector whose emit behaviour is picked by an integer mode, with two untyped
 * context slots cast to whatever that mode needs. Most modes hold a downstream collector in
 * context1 and decide whether or how to pass each value on: editor results filtered by processing
 * state, library styles swapped for offline copies, values mapped, states filtered, or styles with
 * downloaded models skipped. Mode 2 runs a callback when loading finishes, mode 4 hands values to
 * a ReducerDispatch, and mode 6 and every unlisted mode perform countdown ticks. A context that
 * does not fit its mode fails with a ClassCastException once emit reaches the cast.
 */
package app.editor.actions2

import app.editor.actions.ApplyBackgroundImage
import app.editor.actions.IntensityChangeAction
import app.editor.actions.SaveFailedResult
import app.editor.actions.TextureResult
import app.paywall2.PaywallFragment
import app.paywall3.BlackFridayFragment
import app.store.effects.ReducerDispatch
import app.styles.sharing.StyleModelChecker
import app.subscription.LoadStatus
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.presentation.EditorView
import com.seltatia.library.activity.LibraryCollectionActivity
import com.seltatia.library.model.LibraryCollection
import com.seltatia.library.model.LibraryStyle
import com.seltatia.main.home.HomeActivity
import com.seltatia.styles.storage.StylesGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.floor

/**
 * Flow collector whose behaviour is selected by [mode]; [context1] and [context2]
 * carry the objects the selected behaviour works on.
 */
class MultiplexFlowCollector<T>(
    private val context1: Any,
    private val mode: Int,
    private val context2: Any?
) : FlowCollector<T> {

    /**
     * Each value is handled only inside its mode's branch and nothing is buffered, so a branch
     * that returns early drops that value.
     */
    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                val collector = context1 as FlowCollector<Any?>
                val editorView = context2 as EditorView
                // While a style is processing, only save failures get through. While the progress
                // view is still active, only the four listed result types get through. Otherwise
                // every value passes (a tool panel's results among them).
                if (editorView.currentState?.isStyleProgressVisible == true) {
                    if (value !is SaveFailedResult) return
                } else if (editorView.binding.vProcessingProgress.active) {
                    if (value !is ApplyBackgroundImage &&
                        value !is IntensityChangeAction &&
                        value !is TextureResult &&
                        value !is SaveFailedResult
                    ) return
                }
                collector.emit(value)
            }

            1 -> {
                val collector = context1 as FlowCollector<Any?>
                val activity = context2 as LibraryCollectionActivity
                val items = value as List<LibraryCollection>
                // Styles are looked up by their tfliteModel key in the gateway's current offline
                // map, and any style without an entry stays as it came.
                val offlineStyles = (activity.stylesGateway.stateFlow.value as StylesGateway.State).offline
                // Example: a collection holding styles with keys a and b, where only a is in the
                // offline map, comes out with the offline copy of a and the original b.
                val mapped = items.map { collection ->
                    collection.copy(
                        styles = collection.styles.map { style ->
                            offlineStyles[style.tfliteModel] ?: style
                        }
                    )
                }
                collector.emit(mapped)
            }

            2 -> {
                val status = value as LoadStatus
                // Any status other than FINISHED is ignored; on FINISHED the callback runs first,
                // and then the activity's statusJob is cancelled if it exists.
                if (status == LoadStatus.FINISHED) {
                    val action = context1 as () -> Unit
                    action.invoke()
                    val activity = context2 as HomeActivity
                    activity.statusJob?.cancel(null)
                }
            }

            3 -> {
                val collector = context1 as FlowCollector<Any?>
                val mapper = context2 as (Any?) -> Any?
                val mapped = mapper(value)
                collector.emit(mapped)
            }

            4 -> {
                val reducerDispatch = context1 as ReducerDispatch
                // Dispatch runs in a new coroutine, so emit returns without waiting for it; when
                // scope is null, nothing is dispatched.
                reducerDispatch.scope?.launch {
                    reducerDispatch.dispatch(context2, value)
                }
            }

            5 -> {
                val collector = context1 as FlowCollector<Any?>
                val editorFeature = context2 as EditorFeature
                // The value is passed on only when the feature's state filter accepts it.
                if (editorFeature.stateFilter(value as EditorFeature.State)) {
                    collector.emit(value)
                }
            }

            // These modes ignore the value itself, and each emission triggers exactly one
            // countdown step.
            6 -> tick()

            7 -> {
                val collector = context1 as FlowCollector<Any?>
                val checker = context2 as StyleModelChecker
                val style = value as LibraryStyle
                if (!checker.hasDownloadedModel(style)) {
                    collector.emit(value)
                }
            }

            else -> tick()
        }
    }

    /**
     * One countdown step: mode 6 decrements the fragment's counter, any other mode
     * shows the time left until the end date.
     */
    suspend fun tick() {
        when (mode) {
            6 -> {
                val fragment = context1 as PaywallFragment
                // collapseOffset is counted as minutes left and is decremented before the check;
                // for example, 125 becomes 124 and is shown as 2 h 4 min.
                val minutes = fragment.collapseOffset - 1
                fragment.collapseOffset = minutes
                if (minutes >= 0) {
                    val hours = minutes / 60
                    val mins = minutes % 60
                    withContext(Dispatchers.Main) {
                        fragment.updateCountdown(hours, mins)
                    }
                } else {
                    // Once the count falls below zero, nothing is shown and the ReceiveChannel in
                    // context2 is cancelled instead.
                    val channel = context2 as ReceiveChannel<*>
                    channel.cancel(null)
                }
            }
            else -> {
                val endDate = context1 as Date
                val now = Calendar.getInstance().timeInMillis
                // Whole seconds left until endDate, clamped at 0 after the date has passed.
                val diff = maxOf(0L, (endDate.time - now) / 1000)

                // Example: diff 93784 gives days 1, remaining 7384, hours 2, remaining2 184,
                // minutes 3 and seconds 4.
                val daysFloat = diff.toFloat() / 86400f
                val days = floor(daysFloat).toInt()
                val remaining = diff - (days * 86400)

                val hoursFloat = remaining.toFloat() / 3600f
                val hours = floor(hoursFloat).toInt()
                val remaining2 = remaining - (hours * 3600)

                val minutesFloat = remaining2.toFloat() / 60f
                val minutes = floor(minutesFloat).toInt()
                val seconds = remaining2 - (minutes * 60)

                val fragment = context2 as BlackFridayFragment
                withContext(Dispatchers.Main) {
                    fragment.showCountdown(days, hours, minutes, seconds)
                }
            }
        }
    }
}
