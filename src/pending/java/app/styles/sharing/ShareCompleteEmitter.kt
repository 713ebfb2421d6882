/*
 * Publishes a COMPLETE SharedStatus carrying shareId to the receiver's shareStatus each time it is
 * invoked.
 */
package app.styles.sharing

import com.seltatia.styles.ShareBroadCastReceiver
import kotlinx.coroutines.CoroutineScope

class ShareCompleteEmitter(
    private val receiver: ShareBroadCastReceiver,
    private val shareId: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        receiver.shareStatus.emit(
            SharedStatus(
                mode = ActionModeWrapper.COMPLETE,
                info = shareId
            )
        )
    }
}
