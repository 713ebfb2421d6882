package app.parcel

import com.seltatia.config.ConfigService.Config

class DisableFlagEmitter(val settings: OnlineProcessingSettings, val enabled: Boolean) {
    suspend fun emit() {
        // Emits a Config whose first flag carries enabled and whose second is always false.
        settings.configChangeFlow.emit(Config(enabled, false, 6))
    }
}
