package consent

import io.reactivex.Observable

/** The save-photos consent client as screens hold it (implemented by app.starter.callbacks.ConsentManager). */
interface ConsentService {
    /** Whether to ask for the consent now, at the given count of accepted results. */
    fun shouldAskSavePhoto(acceptedCount: Int): Boolean
    fun setAskSavePhotoShown(shown: Boolean)

    /** Sends the allow request to the server. */
    fun sendConsent(): Observable<*>

    /** Sends the reject request to the server. */
    fun updateConsent(result: Boolean): Observable<*>
}
