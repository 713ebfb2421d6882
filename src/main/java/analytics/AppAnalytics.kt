package analytics

import analytics.api.EventDestination
import analytics.destinations.DestinationConfig
import device.DeviceInfo

/**
 * Process-wide analytics state. ObjectHolder (kind 8) builds each event, adds [commonParams] and
 * hands it to every destination named in the event, or in [defaultAnalytics] when the event names
 * none. With [isDebug] set, events are only logged and kept, newest first, in [debugEvents].
 */
class AppAnalytics(
    @JvmField val commonParams: CommonParams,
    @JvmField val defaultAnalytics: List<String>,
    @JvmField val destinations: List<EventDestination>,
    @JvmField val debugEvents: DestinationConfig,
    @JvmField val isDebug: Boolean,
) {
    /** Device data that every event carries. */
    class CommonParams(@JvmField val deviceInfo: DeviceInfo)

    companion object {
        @JvmField
        var instance: AppAnalytics? = null

        /** Must run once at start, before the first event; a second call replaces the instance. */
        @JvmStatic
        fun initialize(
            deviceInfo: DeviceInfo,
            defaultAnalytics: List<String>,
            destinations: List<EventDestination>,
            debugEvents: DestinationConfig,
            isDebug: Boolean,
        ): AppAnalytics {
            val analytics = AppAnalytics(CommonParams(deviceInfo), defaultAnalytics, destinations, debugEvents, isDebug)
            instance = analytics
            return analytics
        }
    }
}
