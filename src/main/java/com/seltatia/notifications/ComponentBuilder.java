/*
 * Wires the messaging service's fields by hand from an application component. The builder takes
 * that component and refuses to build without it. Each inject call on the built instance creates a
 * fresh in-app handler on the service's application context and asks the application component for
 * the push gateway.
 */
package com.seltatia.notifications;

import analytics.events.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds the MessagingComponent on the application's component: the in-app handler on the application context
 * and the push gateway of the app's push API.
 */
public final class ComponentBuilder implements MessagingComponent {
    private final AppComponent appComponent;

    private ComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PrismaFirebaseMessagingService service) {
        service.inAppMessageHandler = new InAppMessageHandler(service.getApplicationContext());
        service.pushTokenGateway = appComponent.createApiService();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder application(AppComponent appComponent) {
            // checkNotNull throws at once on null, so build can only fail when application was
            // never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MessagingComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ComponentBuilder(appComponent);
        }
    }
}
