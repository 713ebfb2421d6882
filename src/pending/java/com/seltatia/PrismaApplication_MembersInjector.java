/*
 * Fills the four injected fields of a PrismaApplication from Dagger providers. injectMembers takes
 * one value from each provider and hands it to a matching static setter, always in the order id,
 * analytics tracker, debug logger cache, instance id. The static setters can also be called
 * directly with values that are already resolved.
 */
package com.seltatia;

import com.seltatia.analytics.AppId;
import com.seltatia.analytics.tracker.AnalyticsTracker;
import com.seltatia.debug.DebugLoggerCache;
import com.seltatia.device.identity.InstanceId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrismaApplication_MembersInjector implements MembersInjector<PrismaApplication> {
    /**
     * There is one provider per injected field, and get() is called on each one every time
     * injectMembers runs. Whether the application receives a shared object or a fresh one
     * therefore depends on how that binding is scoped.
     */
    private final Provider<AppId> idProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<DebugLoggerCache> debugLoggerCacheProvider;
    private final Provider<InstanceId> instanceIdProvider;

    public PrismaApplication_MembersInjector(Provider<AppId> idProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DebugLoggerCache> debugLoggerCacheProvider, Provider<InstanceId> instanceIdProvider) {
        this.idProvider = idProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.debugLoggerCacheProvider = debugLoggerCacheProvider;
        this.instanceIdProvider = instanceIdProvider;
    }

    @Override
    public void injectMembers(PrismaApplication prismaApplication) {
        injectId(prismaApplication, idProvider.get());
        injectAnalyticsTracker(prismaApplication, analyticsTrackerProvider.get());
        injectDebugLoggerCache(prismaApplication, debugLoggerCacheProvider.get());
        injectInstanceId(prismaApplication, instanceIdProvider.get());
    }

    /**
     * The setter writes straight into the field, so the field must be visible from this package;
     * injecting again overwrites the earlier value.
     */
    public static void injectAnalyticsTracker(PrismaApplication prismaApplication, AnalyticsTracker analyticsTracker) {
        prismaApplication.analyticsTracker = analyticsTracker;
    }

    public static void injectId(PrismaApplication prismaApplication, AppId appId) {
        prismaApplication.id = appId;
    }

    public static void injectInstanceId(PrismaApplication prismaApplication, InstanceId instanceId) {
        prismaApplication.instanceId = instanceId;
    }

    public static void injectDebugLoggerCache(PrismaApplication prismaApplication, DebugLoggerCache debugLoggerCache) {
        prismaApplication.debugLoggerCache = debugLoggerCache;
    }
}
