/*
 * build() returns only after an AppComponent has been given. inject then fills the activity's two
 * fields with new objects each time and uses nothing from the stored component.
 */
package com.seltatia.appupdate;

import analytics.events.AppComponent;

import com.seltatia.debug.BaseViewModel;
import com.seltatia.network.NetworkObserver;

import dagger.internal.Preconditions;

/**
 * Component for UpdateBaseActivity: the connectivity observer on the application's context and the debug tools.
 */
public final class DaggerBaseActivityComponent {
    private final AppComponent appComponent;

    private DaggerBaseActivityComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(UpdateBaseActivity activity) {
        // The observer is given the application context, not the activity.
        activity.connectivityDetector = new NetworkObserver(activity.getApplicationContext());
        activity.debugProvider = new BaseViewModel();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws at once on null, so a null component fails here rather than at
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerBaseActivityComponent build() {
            // If appComponent(...) was never called, build() throws an exception that names the
            // missing class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBaseActivityComponent(this);
        }
    }
}
