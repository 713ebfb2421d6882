package com.seltatia.config

/** Names the settings-change event that OnlineProcessingSettings sends on its flow. */
class ConfigService {
    /** [enabled] is the save-original-photos flag, [onlineProcessing] the online-processing flag. */
    data class Config(
        val enabled: Boolean = false,
        val onlineProcessing: Boolean = false,
        val third: Boolean = false
    )
}
