/*
 * Provider that builds a new object on each get call, with id picking the kind: 0 reads a
 * DebugLoggerCache from the wrapped provider and wraps it in a DebugLogger, and any other id reads
 * a Moshi and builds a RemoteConfigHelper.
 */
package analytics.settings;

import com.squareup.moshi.Moshi;

import onboarding.RemoteConfigHelper;
import com.seltatia.debug.DebugLogger;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements Provider {
    public final int id;
    public final Provider provider;

    public ServiceFactory(final Provider provider, final int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The wrapped provider must yield the type this id expects; otherwise the cast throws
        // ClassCastException.
        switch (this.id) {
            case 0: {
                final DebugLoggerCache debugLoggerCache = (DebugLoggerCache)this.provider.get();
                Intrinsics.checkNotNullParameter(debugLoggerCache, "debugLoggerCache");
                return new DebugLogger(debugLoggerCache);
            }
            default: {
                final Moshi moshi = (Moshi)this.provider.get();
                return new RemoteConfigHelper(moshi);
            }
        }
    }
}
