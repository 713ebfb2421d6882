/*
 * Copies each state from the gateway's notification channel onto the panel and redraws the items;
 * consumeEach cancels the channel when collection ends.
 */
package app.library2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class BackgroundNotificationsCollector(private val owner: BackgroundPanelView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    owner.backgroundGateway.notifications().consumeEach { state ->
        owner.state = state
        owner.refreshItems(false)
    }
}
}
