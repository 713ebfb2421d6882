package consent

/** The save-photos consent client as screens hold it (implemented by app.starter.callbacks.ConsentManager). */
interface ConsentService {
    /** Whether to ask for the consent now, at the given count of accepted results. */
    fun shouldAskSavePhoto(acceptedCount: Int): Boolean

    fun setAskSavePhotoShown(shown: Boolean)
}
