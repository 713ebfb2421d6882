package app.library2

import kotlinx.coroutines.channels.consumeEach

internal suspend fun backgroundNotificationsCollector(owner: BackgroundPanelView) {
    // consumeEach cancels the channel when the loop ends or throws.
    owner.backgroundGateway.notifications().consumeEach { state ->
        owner.backgroundsState = state
        owner.refreshItems(false)
    }
}
