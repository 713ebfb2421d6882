/*
 * Runs one background-panel action per invoke, chosen by the integer kind fixed at construction,
 * so several callbacks can share one class.
 */
package app.library2

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import app.editor.actions.ToggleBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BackgroundActionLambda(
    private val panel: BackgroundPanelView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the cancel path logs analytics, and the event is sent before the panel is
                // toggled off.
                ObjectHolder("background_cancel_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent()
                panel.dispatch(ToggleBackground(false))
            }
            1 -> {
                panel.dispatch(ToggleBackground(true))
            }
            2 -> {
                BackgroundPanelView.onNoneSelected(panel)
            }
            3 -> {
                BackgroundPanelView.onAddBackgroundClick(panel)
            }
            else -> {
                // Any kind outside 0..3 refetches backgrounds on the IO dispatcher within the
                // panel's own scope.
                panel.launch(Dispatchers.IO) {
                    panel.backgroundGateway.fetch()
                }
            }
        }
    }
}
