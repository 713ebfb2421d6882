package com.seltatia.faq.feedback

import app.faq.ui.FaqAnalyticsTracker
import prefs.PreferenceCache

/** Which feedback menu an option belongs to; [flag] is the FAQ group it marks as opened. */
enum class Size(val flag: String) {
    NORMAL("faq_availability"),
    SUBSCRIBED("faq_subscription"),
}

/** Marks the menu's group and the chosen option as opened and saves the tracker at once. */
@Suppress("UNCHECKED_CAST")
fun FaqAnalyticsTracker.trackOptionSelected(preferenceCache: PreferenceCache, size: Size, option: String) {
    val opened = flags as MutableMap<String, Boolean>
    opened[size.flag] = true
    opened[option] = true
    save(preferenceCache)
}
