/*
 * Routes analytics events to registered loggers after filling in common properties, with a debug
 * mode that prints restriction results instead of sending. The Initializer builds one process-wide
 * instance and get() returns it. addLogger fills its logger list. logEvent picks the loggers that
 * receive each event from the event's flags or from the defaults, and drops any logger that a
 * restriction matches.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.events.AnalyticsEvent;
import com.seltatia.analytics.loggers.AnalyticsLogger;
import com.seltatia.analytics.loggers.DebugLogger;
import com.seltatia.analytics.properties.CommonProperties;
import com.seltatia.analytics.restrictions.Restriction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppAnalytics {

    public final static Initializer INITIALIZER = new Initializer((DefaultConstructorMarker) null);
    private final ArrayList<AnalyticsLogger> analyticsLoggers;
    private final CommonProperties commonProperties;
    private final DebugLogger debugLogger;
    private final boolean debugMode;
    private final List<String> defaultAnalytics;
    private final List<Restriction> restrictions;

    /**
     * Set only through setInstance and null until Initializer.initialize runs; a later initialize
     * replaces it with a new object whose logger list starts empty.
     */
    private static AppAnalytics instance = null;

    public static final class Initializer {

        private Initializer()
        {}

        public Initializer(DefaultConstructorMarker marker)
        {
            this();
        }

        public AppAnalytics get()
        {
            // Throws instead of returning null, so callers must run initialize first.
            AppAnalytics appAnalytics = AppAnalytics.getInstance();
            if(appAnalytics == null)
            throw new RuntimeException("AppAnalytics.initialize was not called");
            return appAnalytics;
        }

        public void initialize(CommonProperties commonProperties, List<String> defaultAnalytics, DebugLogger debugAnalyticsLogger, List<? extends Restriction> restrictions, boolean debugMode)
        {
            Intrinsics.checkParameterIsNotNull(commonProperties, "commonProperties");
            Intrinsics.checkParameterIsNotNull(defaultAnalytics, "defaultAnalytics");
            Intrinsics.checkParameterIsNotNull(debugAnalyticsLogger, "debugAnalyticsLogger");
            Intrinsics.checkParameterIsNotNull(restrictions, "restrictions");
            AppAnalytics.setInstance(new AppAnalytics(commonProperties, defaultAnalytics, debugAnalyticsLogger, restrictions, debugMode, null));
        }
    }


    public final static AppAnalytics getInstance()
    {
        return instance;
    }

    public final static void setInstance(AppAnalytics aa)
    {
        instance = aa;
    }
    private AppAnalytics(CommonProperties commonProperties, List<String> defaultAnalytics, DebugLogger debugLogger, List<? extends Restriction> restrictions, boolean debugMode)
    {
        this.commonProperties = commonProperties;
        this.defaultAnalytics = defaultAnalytics;
        this.debugLogger = debugLogger;
        // Unchecked cast; this class only reads the list and never adds to it.
        this.restrictions = (List<Restriction>) restrictions;
        this.debugMode = debugMode;
        this.analyticsLoggers = new ArrayList();
    }

    /**
     * Public entry used by Initializer with a null marker; the marker is ignored.
     */
    public AppAnalytics(CommonProperties commonProperties, List defaultAnalytics, DebugLogger debugLogger, List restrictions, boolean debugMode, DefaultConstructorMarker marker)
    {
        this(commonProperties, defaultAnalytics, debugLogger, restrictions, debugMode);
    }

    private final void logRestrictions(AnalyticsEvent event)
    {
        // No separator follows the name: an event named login with two restrictions prints
        // loginRestrictions: and then one line for each restrict result.
        java.lang.StringBuilder stringBuilder = new java.lang.StringBuilder(event.getName());
        stringBuilder.append("Restrictions:\n");
        Intrinsics.checkExpressionValueIsNotNull((Object) stringBuilder, "StringBuilder(event.toLo\u2026append(\"Restrictions:\\n\")");
        Iterator i = this.restrictions.iterator();
        while(true){
            if(!i.hasNext())
                break;
            Restriction restriction = (Restriction)i.next();
            stringBuilder.append(restriction.restrict(event));
            stringBuilder.append("\n");
        }
        android.util.Log.d("Analytics_DEBUG", stringBuilder.toString());
    }

    public final void addLogger(AnalyticsLogger analyticsLogger)
    {
        Intrinsics.checkParameterIsNotNull((Object) analyticsLogger, "analyticsLogger");
        // Loggers are kept in insertion order and duplicates are not rejected, so a logger added
        // twice logs the event twice.
        this.analyticsLoggers.add(analyticsLogger);
    }

    public final void logEvent(AnalyticsEvent event, List<String> flags)
    {
        Intrinsics.checkParameterIsNotNull((Object) event, "event");
        Intrinsics.checkParameterIsNotNull((Object) flags, "flags");
        // Enrichment runs before both branches, so debug output shows the same properties a real
        // logger would get.
        this.commonProperties.enrich(event);
        if (this.debugMode) {
            logRestrictions(event);
            this.debugLogger.log(event, this.restrictions);
            // In debug mode no registered logger receives the event.
            return;
        }
        List<String> eventFlags = event.getFlags();
        if (eventFlags.isEmpty()) {
            // Example: an event with no flags and defaults [a, b] is offered to loggers named a
            // and b, while a logger named c is skipped.
            eventFlags = this.defaultAnalytics;
        }
        Iterator it = this.analyticsLoggers.iterator();
        while (it.hasNext()) {
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) it.next();
            if (!eventFlags.contains(analyticsLogger.getName())) {
                continue;
            }
            // A logger is skipped if any restriction matches this event for its name; the first
            // match ends the scan.
            boolean restricted = false;
            Iterator it2 = this.restrictions.iterator();
            while (it2.hasNext()) {
                if (((Restriction) it2.next()).matches(event, analyticsLogger.getName())) {
                    restricted = true;
                    break;
                }
            }
            if (!restricted) {
                // The logger receives the caller's flags, not the list used to select loggers.
                analyticsLogger.log(event, flags);
            }
        }
    }
}
