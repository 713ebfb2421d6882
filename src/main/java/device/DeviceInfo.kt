package device

import android.content.Context

/** The device's context and locale, as the analytics common params read them. */
class DeviceInfo(@JvmField val context: Context) {
    fun getLanguage(): String = context.resources.configuration.locale.language
}
