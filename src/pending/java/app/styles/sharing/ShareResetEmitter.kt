/*
 * Publishes a SharedStatus built with its default values to the receiver's shareStatus when
 * invoked.
 */
package app.styles.sharing

import com.seltatia.styles.ShareBroadCastReceiver
import kotlinx.coroutines.CoroutineScope

class ShareResetEmitter(private val receiver: ShareBroadCastReceiver) {

    suspend operator fun invoke(scope: CoroutineScope) {
        receiver.shareStatus.emit(
            SharedStatus()
        )
    }
}
