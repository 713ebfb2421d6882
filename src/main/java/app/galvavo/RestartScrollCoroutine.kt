/*
 * Replaces the fragment's auto-scroll job with a new periodic scroll loop launched on the main
 * dispatcher.
 */
package app.galvavo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun restartScrollCoroutine(fragment: SubscriptionDialogFragment) {
    fragment.collectionJob?.let { job ->
        job.cancel()
        // Joining before relaunching keeps two scroll loops from running at once.
        job.join()
    }
    fragment.collectionJob = fragment.launch(Dispatchers.Main) {
        periodicScrollCoroutine(fragment)
    }
}
