package tooltips

import prefs.PreferenceCache

/**
 * One-shot editor tooltips after a style is applied: confirm, decline and dismiss. Each is pending
 * until marked shown; the flags live in preferences.
 */
class ToolTipGateway(private val preferenceCache: PreferenceCache) {

    fun isTooltipsEnabled(): Boolean = preferenceCache.getBoolean(KEY_ENABLED, true)

    fun isConfirmTooltipPending(): Boolean = !preferenceCache.getBoolean(KEY_CONFIRM, false)

    fun onConfirmTooltipShown() = preferenceCache.putBoolean(KEY_CONFIRM, true)

    fun isDeclineTooltipPending(): Boolean = !preferenceCache.getBoolean(KEY_DECLINE, false)

    fun onDeclineTooltipShown() = preferenceCache.putBoolean(KEY_DECLINE, true)

    fun isDismissTooltipPending(): Boolean = !preferenceCache.getBoolean(KEY_DISMISS, false)

    fun onDismissTooltipShown() = preferenceCache.putBoolean(KEY_DISMISS, true)

    private companion object {
        const val KEY_ENABLED = "KEY_PREF_EDITOR_TOOLTIPS_ENABLED"
        const val KEY_CONFIRM = "KEY_PREF_CONFIRM_TOOLTIP_SHOWN"
        const val KEY_DECLINE = "KEY_PREF_DECLINE_TOOLTIP_SHOWN"
        const val KEY_DISMISS = "KEY_PREF_DISMISS_TOOLTIP_SHOWN"
    }
}
