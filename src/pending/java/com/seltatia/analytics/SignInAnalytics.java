/*
 * Sends sign-in analytics through one shared instance. The tap and success events carry the
 * sign-in method and the source as parameters, while the alert and onboarding show events carry
 * none. Every event uses the default tag set.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.events.AnalyticsEvent;
import com.seltatia.analytics.events.destinations.Destinations;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignInAnalytics {
    public static final SignInAnalytics instance = new SignInAnalytics();

    private SignInAnalytics() {
    }

    public final void logSignInSuccess(String method, String source) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(source, "source");
        // Both strings are checked for null before the map is built, so a missing value throws
        // instead of sending an incomplete event.
        new AnalyticsEvent("sign_in_success", MapsKt.mapOf(TuplesKt.to("method", method), TuplesKt.to("source", source)), Destinations.instance.defaultTags()).send();
    }

    public final void logDoubleSubsSignInAlertShow() {
        // The 2 flag keeps the constructor's default parameter map.
        new AnalyticsEvent("double_subs_sign_in_alert_show", null, Destinations.instance.defaultTags(), 2, null).send();
    }

    public final void logSignInTap(String method, String source) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(source, "source");
        new AnalyticsEvent("sign_in_tap", MapsKt.mapOf(TuplesKt.to("method", method), TuplesKt.to("source", source)), Destinations.instance.defaultTags()).send();
    }

    public final void logOnboardingSignInShow() {
        new AnalyticsEvent("onboarding_sign_in_show", null, Destinations.instance.defaultTags(), 2, null).send();
    }
}
