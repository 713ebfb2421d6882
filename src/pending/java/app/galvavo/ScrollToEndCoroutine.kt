package app.galvavo

import app.databinding.SubscriptionBinding
import kotlinx.coroutines.delay

internal suspend fun scrollToEndCoroutine(fragment: SubscriptionDialogFragment, binding: SubscriptionBinding) {
    // delay is cancellable, so cancelling within 350 ms skips the scroll.
    delay(350)
    fragment.scrollToItem(binding.rvPhotos, 1073741824)
}
