/*
 * When invoked, with any scope, emits a Config carrying only onlineProcessing, set from the flag,
 * to the settings' configChangeFlow.
 */
package app.parcel

import com.seltatia.config.ConfigService.Config
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EnableFlagEmitter(val settings: OnlineProcessingSettings, val enabled: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.configChangeFlow.emit(Config(onlineProcessing = enabled))
    }
}
