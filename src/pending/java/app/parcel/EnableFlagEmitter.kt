package app.parcel

import com.seltatia.config.ConfigService.Config

class EnableFlagEmitter(val settings: OnlineProcessingSettings, val enabled: Boolean) {
    suspend fun emit() {
        // Emits a Config whose second flag carries enabled and whose first is always false.
        settings.configChangeFlow.emit(Config(false, enabled, 3))
    }
}
