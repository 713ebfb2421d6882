/*
 * After a 350 ms delay, asks the fragment's scroll helper to move the photo list to a fixed large
 * index.
 */
package app.galvavo

import com.seltatia.databinding.DialogFloSubscriptionBinding as SubscriptionBinding
import kotlinx.coroutines.delay

internal suspend fun scrollToEndCoroutine(fragment: SubscriptionDialogFragment, binding: SubscriptionBinding) {
    delay(350)
    SubscriptionDialogFragment.scrollToPosition(binding.rvPhotos, 1073741824)
}
