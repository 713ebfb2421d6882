/*
 * Records which FAQ topic groups a user opened during one visit, reports them as one analytics
 * event, and stores that state in a PreferenceCache. The flags map is the shared state. reset
 * seeds five group keys with false, and callers such as FaqClickListener set entries to true.
 * flush sends the event only if some entry is true, then resets, marks the tracker sent and saves.
 * save writes each flag, plus the source and sent values, under prefixed preference keys.
 */
package app.faq.ui;

import java.util.Collections;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import hashing.FloatInterpolator;

import app.analytics.ObjectHolder;

import analytics.destinations.DestinationNames;

import prefs.PreferenceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FaqAnalyticsTracker {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Insertion-ordered map from topic-group key to a Boolean opened flag. It is public so click
     * handlers write to it directly, and its order sets the order of the event parameters.
     */
    public final LinkedHashMap flags;
    public boolean sent;
    public String source;

    /**
     * A null source throws from the Kotlin null check. reset runs here so every group key exists
     * with false before any click arrives.
     */
    public FaqAnalyticsTracker(String str) {
        Intrinsics.checkNotNullParameter(str, "source");
        this.source = str;
        this.flags = new LinkedHashMap();
        reset();
    }

    public final void flush(PreferenceCache preferenceCache) {
        String str;
        LinkedHashMap linkedHashMap = this.flags;
        // The scan stops at the first true entry. If iteration ends without finding one, anyOpened
        // becomes false. An empty map skips the whole block, so the tracker only resets and saves.
        boolean anyOpened = true;
        if (!linkedHashMap.isEmpty()) {
            Iterator it = linkedHashMap.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                        break;
                    }
                } else {
                    anyOpened = false;
                    break;
                }
            }
            // The event is only sent when at least one FAQ section was opened
            if (anyOpened) {
                Map params = Collections.singletonMap("source", this.source);
                ArrayList arrayList = new ArrayList(linkedHashMap.size());
                Iterator it2 = linkedHashMap.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    Object key = entry.getKey();
                    str = String.valueOf(((Boolean) entry.getValue()).booleanValue());
                    arrayList.add(new Pair(key, str));
                }
                // params always holds source, so the second branch runs. The result starts with
                // source and then gets each flag as the text "true" or "false". For example,
                // source "menu" with only faq_profile opened gives {source=menu,
                // faq_features=false, faq_availability=false, faq_subscription=false,
                // faq_get_to_know=false, faq_profile=true}.
                Map linkedHashMap2 = params.isEmpty() ? MapsKt.toMap(arrayList) : new LinkedHashMap(params);
                if (!params.isEmpty()) {
                    MapsKt.putAll(linkedHashMap2, arrayList);
                }
                new ObjectHolder("settings_faq", linkedHashMap2, DestinationNames.firebaseFacebookAppsFlyerAmplitudeList, 8).sendAnalyticsEvent();
            }
        }
        // This runs whether or not the event was sent, so the next visit starts with every flag
        // false. sent is set to true and saved even when nothing was reported.
        reset();
        this.sent = true;
        save(preferenceCache);
    }

    public final void save(PreferenceCache preferenceCache) {
        boolean booleanValue;
        LinkedHashMap linkedHashMap3 = this.flags;
        for (String str2 : (Set<String>) linkedHashMap3.keySet()) {
            // Each flag is stored under its own key, built by FloatInterpolator.concat from the
            // prefix and the flag name. A null value is saved as false.
            String prefKey = FloatInterpolator.concat("PREFS_FAQ_ANALYTICS_", str2);
            Object obj = linkedHashMap3.get(str2);
            if (obj != null) {
                booleanValue = ((Boolean) obj).booleanValue();
            } else {
                booleanValue = false;
            }
            preferenceCache.putBoolean(prefKey, booleanValue);
        }
        preferenceCache.putString("PREFS_FAQ_ANALYTICS_SOURCE", this.source);
        preferenceCache.putBoolean("PREFS_FAQ_ANALYTICS_SENT", this.sent);
    }

    public final void reset() {
        // Clearing first removes any extra keys that callers added, so only the five seeded keys
        // remain.
        this.flags.clear();
        this.flags.putAll(MapsKt.mapOf(new Pair("faq_features", Boolean.FALSE), new Pair("faq_availability", Boolean.FALSE), new Pair("faq_subscription", Boolean.FALSE), new Pair("faq_get_to_know", Boolean.FALSE), new Pair("faq_profile", Boolean.FALSE)));
    }
}
