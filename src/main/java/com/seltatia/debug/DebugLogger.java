/*
 * Records debug request strings by adding each one to the items of an injected DebugLoggerCache.
 * Both the cache and each request are checked first, so a null value throws instead of being
 * stored.
 */
package com.seltatia.debug;

import analytics.settings.DebugLoggerCache;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogger {
    private final DebugLoggerCache cache;

    @Inject
    public DebugLogger(DebugLoggerCache debugLoggerCache) {
        Intrinsics.checkParameterIsNotNull(debugLoggerCache, "debugLoggerCache");
        this.cache = debugLoggerCache;
    }

    public final void addRequest(String request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.cache.items.add(request);
    }
}
