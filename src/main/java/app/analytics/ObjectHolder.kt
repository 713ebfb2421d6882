/*
 * ObjectHolder keeps a kind number and six untyped slots, and each constructor fills the slots in
 * its own layout. With kind 8 it carries an analytics event: the name, the params, the destination
 * names and the flags. sendAnalyticsEvent casts the slots back, adds common device fields, and
 * then either stores the event in the debug cache or passes it to the matching destinations. The
 * companion holds a shared instance field and parseCodes, which turns an "items" JSON array into a
 * map from code to subcodes.
 */
package app.analytics

import analytics.AppAnalytics
import android.content.Context
import android.os.Build
import android.util.Log
import com.seltatia.debug.DebugEvent
import device.DeviceInformationProvider
import analytics.events.DependencyProvider as AnalyticsEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how the six slots are read.
 */
public class ObjectHolder {
    /**
     * Which kind is set decides how each slot must be cast: 1 from the no-argument constructor, 8
     * from the event constructors, or any value the caller passes.
     */
    var kind: Int = 0
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var quinary: Any? = null
    var senary: Any? = null

  constructor() {
    kind = 1
    primary = intArrayOf(2131230836, 2131230834, 2131230760)
    secondary = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
    tertiary = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
    quaternary = intArrayOf(2131230809, 2131230775, 2131230808)
    quinary = intArrayOf(2131230827, 2131230837)
    senary = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
  }

  constructor(kind: Int) {
    this.kind = kind
  }

  /**
   * Stores all six slots as given with no type checks, so a wrong slot type only fails later, at
   * the cast that reads it.
   */
  constructor(
    primary: Any?,
    secondary: Any?,
    tertiary: Any?,
    quaternary: Any?,
    quinary: Any?,
    senary: Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.quaternary = quaternary
    this.quinary = quinary
    this.senary = senary
  }

  /**
   * Quinary (tag) and senary (parameter) stay null here; sendAnalyticsEvent reads a null in either
   * as an empty string.
   */
  constructor(
    event: String,
    h1: Map<String, Any> = HashMap(),
    destinations: List<String> = emptyList(),
    j: List<String> = emptyList(),
  ) {
    kind = 8
    quaternary = event
    primary = h1
    secondary = destinations
    tertiary = j
  }

  /** Kind 8 as Java calls it: mask bit 2 defaults the params, bit 4 the list; the flags stay empty. */
  constructor(event: String, h1: Map<String, Any>?, destinations: List<String>?, mask: Int) :
    this(event, if (h1 == null || (mask and 2) != 0) HashMap() else h1, if (destinations == null || (mask and 4) != 0) emptyList() else destinations)

  /** Builds the analytics event with its params and common device data, then logs or dispatches it. */
  fun sendAnalyticsEvent() {
    // Both keys are always written, with "" standing in for a null slot.
    val tags = LinkedHashMap<String, String>()
    val parameter = senary as String?
    tags["parameter"] = parameter ?: ""
    val tag = quinary as String?
    tags["tag"] = tag ?: ""
    val eventName = quaternary as String
    // Without an initialized AppAnalytics this throws before any event is built.
    val appAnalytics = AppAnalytics.instance
      ?: throw RuntimeException("AppAnalytics.initialize was not called")
    val event = AnalyticsEvent(eventName, secondary as List<String>)
    // Non-string values go straight into the event's third component, cast to ConcurrentHashMap,
    // while strings go through putString. For example, {"count":3,"name":"x"} stores count as the
    // Int 3 and name by putString.
    val params = event.third as ConcurrentHashMap<String, Any>
    for ((key, value) in primary as Map<String, Any>) {
      when (value) {
        is Int -> params[key] = value
        is Long -> params[key] = value
        is Double -> params[key] = value
        is Boolean -> params[key] = value
        is java.util.Date -> params[key] = value
        is String -> event.putString(key, value)
        else -> {
          // A value of any other type is logged as an error and kept as its toString, so no param
          // is dropped.
          timber.log.Timber.e("Unsupported event param type: ${value::class}")
          event.putString(key, value.toString())
        }
      }
    }
    for ((key, value) in tags) {
      event.putString(key, value)
    }
    val flags = tertiary as List<*>
    val commonParams = appAnalytics.commonParams
    // Each call makes a new UUID, so sending the same holder twice gives two distinct ids;
    // recorded_at holds wall-clock milliseconds.
    event.putString("uuid", UUID.randomUUID().toString())
    params["recorded_at"] = System.currentTimeMillis()
    val deviceInfo = commonParams.deviceInfo
    event.putString("device_name", DeviceInformationProvider.getDeviceName())
    event.putString("os_version", Build.VERSION.RELEASE)
    event.putString("app_version", "4.6.6.637")
    event.putString("app_id", deviceInfo.context.applicationContext.packageName)
    event.putString("os_name", "Android")
    event.putString("cpu", Build.CPU_ABI)
    event.putString("language", deviceInfo.getLanguage())
    event.putString("country", deviceInfo.context.resources.configuration.locale.country)
    // In debug mode nothing reaches the destinations. The event is logged to Logcat, then inserted
    // at index 0 of the debug cache, so the newest comes first.
    if (appAnalytics.isDebug) {
      Log.d("Analytics_DEBUG", event.serialize())
      val debugEvents = appAnalytics.debugEvents
      val nanoTime = System.nanoTime()
      val payload = event.serialize()
      debugEvents.debugLoggerCache.items.add(0, DebugEvent(nanoTime, payload))
    }
    else {
      val eventAnalytics = event.second as List<String>
      // An event without its own analytics list goes to the default ones
      val targets = if (eventAnalytics.isEmpty()) appAnalytics.defaultAnalytics else eventAnalytics
      // If the event's list is empty and defaultAnalytics is ["a"], only the destination named "a"
      // tracks it. Every match gets the same flags list.
      for (destination in appAnalytics.destinations) {
        if (targets.contains(destination.name)) {
          destination.track(event, flags)
        }
      }
    }
  }

  companion object {
    @JvmField
    var instance: ObjectHolder? = null

    @JvmStatic
    fun parseCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
      val itemsArray: JSONArray? = json.optJSONArray("items")

      // A missing or empty "items" array gives null, while items that are all skipped give an
      // empty map.
      if (itemsArray == null || itemsArray.length() == 0) {
        return null
      }

      val codeSubcodeMap: HashMap<Int, HashSet<Int>?> = HashMap()

      for (i: Int in 0 until itemsArray.length()) {
        val itemObj: JSONObject? = itemsArray.optJSONObject(i)

        if (itemObj == null) {
          continue
        }
        // optInt returns 0 for a missing or non-numeric code, so 0 counts as no code and the item
        // is skipped.
        val code: Int = itemObj.optInt("code")

        if (code == 0) {
          continue
        }
        val subcodesArray: JSONArray? = itemObj.optJSONArray("subcodes")
        // The set stays null when "subcodes" is absent or empty, and zero subcodes are dropped.
        // {"code":5,"subcodes":[0,7]} gives 5→{7}, and {"code":5} gives 5→null.
        var subcodesSet: HashSet<Int>? = null

        if ((subcodesArray != null) && (subcodesArray.length() > 0)) {
          subcodesSet = HashSet()

          for (j: Int in 0 until subcodesArray.length()) {
            val subcodeVal: Int = subcodesArray.optInt(j)

            if (subcodeVal != 0) {
              subcodesSet.add(subcodeVal)
            }
          }
        }
        // When a code repeats, the later item replaces the earlier one.
        codeSubcodeMap[code] = subcodesSet
      }
      return codeSubcodeMap
    }
  }
}
