package experiments

import onboarding.RemoteConfigHelper
import org.json.JSONObject
import prefs.PreferenceCache

/** Remote-config experiments the editor reads. */
class Experiments(private val preferenceCache: PreferenceCache) {

    /** Read afresh on each call, so a config fetched meanwhile applies to the next save. */
    fun paywallAfterSaving(): PaywallAfterSaving {
        val model = runCatching {
            RemoteConfigHelper.getConfigValue(PaywallAfterSaving.CONFIG_KEY)
                ?.takeIf { it.isNotBlank() }
                ?.let { PaywallAfterSaving.Model.parse(JSONObject(it)) }
        }.getOrNull()
        return PaywallAfterSaving(preferenceCache, model)
    }
}

/**
 * The paywall shown after a save. The model comes from remote config: the variant picks which saves
 * may show it, and each of the first three showings can be skipped.
 */
class PaywallAfterSaving(private val preferenceCache: PreferenceCache, val model: Model?) {

    val firstSavesVariant = "first_saves"
    val oddSavesVariant = "odd_saves"

    val isEnabled: Boolean get() = model != null

    val shownCount: Int get() = preferenceCache.getInt(SHOWN_COUNT_KEY)

    /** All three slots have been used. */
    val isCompleted: Boolean get() = shownCount >= 3

    fun incrementShownCount() {
        preferenceCache.putInt(shownCount + 1, SHOWN_COUNT_KEY)
    }

    class Shown(val skip: Boolean)

    class Model(val variant: String?, val firstShown: Shown?, val secondShown: Shown?, val thirdShown: Shown?) {
        companion object {
            fun parse(json: JSONObject): Model {
                fun shown(key: String) = json.optJSONObject(key)?.let { Shown(it.optBoolean("skip", true)) }
                return Model(json.optString("variant").ifEmpty { null }, shown("first_shown"), shown("second_shown"), shown("third_shown"))
            }
        }
    }

    companion object {
        const val CONFIG_KEY = "paywall_after_saving"
        private const val SHOWN_COUNT_KEY = "KEY_PREF_PAYWALL_AFTER_SAVING_SHOWN_COUNT"
    }
}
