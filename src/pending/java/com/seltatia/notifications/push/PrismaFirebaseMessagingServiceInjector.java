/*
 * Implements PushNotificationComponent for PrismaFirebaseMessagingService: the Builder takes an
 * AppComponent, build copies it into the injector, and each injectMembers call fetches
 * notificationsService from it and hands it to the service through the members injector. Calls
 * must run setAppComponent, build, then injectMembers.
 */
package com.seltatia.notifications.push;

import com.seltatia.AppComponent;
import com.seltatia.notification.NotificationsService;

import dagger.internal.Preconditions;

public final class PrismaFirebaseMessagingServiceInjector implements PushNotificationComponent {
    private AppComponent appComponent;

    private PrismaFirebaseMessagingServiceInjector(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    private PrismaFirebaseMessagingService injectService(PrismaFirebaseMessagingService instance) {
        // The service is fetched again on every injection, and a null return throws
        // NullPointerException with this message instead of being injected.
        PrismaFirebaseMessagingServiceMembersInjector.injectNotificationsService(instance, (NotificationsService) Preconditions.checkNotNull(this.appComponent.notificationsService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void injectMembers(PrismaFirebaseMessagingService instance) {
        injectService(instance);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public PushNotificationComponent build() {
            // Without setAppComponent, build throws, so the copied appComponent is non-null.
            if (this.appComponent != null) {
                return new PrismaFirebaseMessagingServiceInjector(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
