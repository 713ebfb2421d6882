package app.galvavo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.periodicScrollCoroutine(fragment: SubscriptionDialogFragment) {
    while (isActive) {
        // The wait comes first, so the first scroll happens 2750 ms after launch.
        delay(2750)
        
        if (!isActive) break
        
        val layoutManager = fragment.layoutManager ?: continue
        // With a LinearLayoutManager both return -1 when no item is fully visible; they then match
        // and the last partly visible item is the target.
        val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
        
        // Only one item is completely visible: ask the layout manager for the target instead
        val targetPos = if (firstPos != lastPos) lastPos else layoutManager.findLastVisibleItemPosition()
        SubscriptionDialogFragment.scrollToPosition(fragment.binding.rvPhotos, targetPos)
        
        if (!isActive) break
    }
}
