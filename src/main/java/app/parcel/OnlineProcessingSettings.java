/*
 * Stores the online processing on/off setting in a preference cache under one key and reports
 * changes through a coroutine. The class is its own CoroutineScope and forwards to a scope it
 * creates on the IO dispatcher. The getter returns true when the key was never written. The setter
 * writes synchronously and then launches an EnableFlagEmitter built with this instance and the new
 * value.
 */
package app.parcel;

import app.coroutine.CoroutineUtilsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import launcher.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableSharedFlow;

import prefs.PreferenceCache;

public final class OnlineProcessingSettings implements CoroutineScope {
    public final PreferenceCache cache;
    public final MutableSharedFlow configChangeFlow;
    public final CoroutineScope scope;

    public OnlineProcessingSettings(PreferenceCache cache, MutableSharedFlow configChangeFlow) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(configChangeFlow, "configChangeFlow");
        this.cache = cache;
        this.configChangeFlow = configChangeFlow;
        this.scope = CoroutineUtilsKt.newScope(Dispatchers.getIO());
    }

    public final boolean isOnlineProcessing() {
        return this.cache.getBoolean("online_processing", true);
    }

    public final void setOnlineProcessing(boolean z) {
        this.cache.putBoolean("online_processing", z);
        // The cache is written before the launch, so the launched work and any later getter call
        // already see the new value.
        CoroutineLauncher.launch(this, null, new EnableFlagEmitter(this, z, null), 3);
    }

    @Override  // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Forwarding to the IO scope means every launch that uses this object as its scope runs on
        // the IO dispatcher.
        return this.scope.getCoroutineContext();
    }
}
