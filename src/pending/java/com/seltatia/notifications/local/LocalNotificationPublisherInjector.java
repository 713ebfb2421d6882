/*
 * Implements LocalNotificationComponent: injectMembers gives the publisher a new Converter through
 * LocalNotificationPublisherMembersInjector, and the nested Builder must receive an AppComponent
 * before build succeeds.
 */
package com.seltatia.notifications.local;

import com.seltatia.AppComponent;

import dagger.internal.Preconditions;

public final class LocalNotificationPublisherInjector implements LocalNotificationComponent {
    private LocalNotificationPublisherInjector(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    private LocalNotificationPublisher injectPublisher(LocalNotificationPublisher instance) {
        // A Converter is created per injection, so two injected publishers never share one.
        LocalNotificationPublisherMembersInjector.injectConverter(instance, new com.seltatia.main.home.Converter());
        return instance;
    }

    @Override
    public void injectMembers(LocalNotificationPublisher instance) {
        injectPublisher(instance);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public LocalNotificationComponent build() {
            // Calling build without setAppComponent throws IllegalStateException naming
            // AppComponent.
            if (this.appComponent != null) {
                int i = 3 | 0;
                return new LocalNotificationPublisherInjector(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Null throws here, so any component that has been set is non-null at build time.
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
