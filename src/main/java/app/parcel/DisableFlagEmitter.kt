/*
 * When invoked, with any scope, emits a Config built from just the enabled flag to the settings'
 * configChangeFlow.
 */
package app.parcel

import com.seltatia.config.ConfigService.Config
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DisableFlagEmitter(val settings: OnlineProcessingSettings, val enabled: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.configChangeFlow.emit(Config(enabled = enabled))
    }
}
