/*
 * build() needs an AppComponent, and inject fills the service's four fields on each call. Only the
 * device information comes from that component; the storage, the analytics handle and the
 * processor are new objects for each inject.
 */
package com.seltatia.benchmark;

import analytics.events.AppComponent;

import com.seltatia.common.AnalyticsService;
import com.seltatia.styles.offline.OfflineImageProcessor;

import dagger.internal.Preconditions;

/**
 * Component for BenchmarkService: its storage on the application's preferences, the device information and the
 * offline processor.
 */
public final class DaggerBenchmarkComponent {
    private final AppComponent appComponent;

    private DaggerBenchmarkComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BenchmarkService service) {
        // The storage is built on the application context, so it reads the same "benchmark"
        // preferences as any other BenchmarkStorage in the process.
        service.benchmarkStorage = new BenchmarkStorage(service.getApplicationContext());
        // This is the same AppComponent factory the application uses for the device argument of
        // its analytics destinations.
        service.deviceInformationProvider = appComponent.createAnalyticsClient();
        service.analytics = new AnalyticsService();
        service.offlineImageProcessor = new OfflineImageProcessor();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null component throws here, before build() is reached.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerBenchmarkComponent build() {
            // If appComponent(...) was never called, build() throws an exception that names the
            // missing class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBenchmarkComponent(this);
        }
    }
}
