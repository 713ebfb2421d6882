package app.galvavo

internal class ScrollToPositionAction(
    private val fragment: SubscriptionDialogFragment
) : (Int, GalvaVoItemModel) -> Unit {
    override fun invoke(index: Int, model: GalvaVoItemModel) {
        // Stop the auto-scroll and scroll to the chosen item
        fragment.isLoaded = true
        // cancel() returns without waiting for the job to stop; a null job means no auto-scroll is
        // running.
        fragment.collectionJob?.cancel()
        SubscriptionDialogFragment.scrollToPosition(fragment.binding.rvPhotos, index)
    }
}
