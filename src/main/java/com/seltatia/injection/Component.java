/*
 * Builds an injector that supplies an AskSavePhotoDialog with a ConsentManager taken from an
 * AppComponent. Callers must call builder(), pass a non-null component to application(), then call
 * build(); build() throws IllegalStateException if no component was set. injectMembers hands the
 * dialog to injectFields, which asks the component's getSettings for the ConsentManager, throws if
 * it is null, and stores it on the dialog through the members injector.
 */
package com.seltatia.injection;

import analytics.events.AppComponent;
import app.starter.callbacks.ConsentManager;
import com.seltatia.injection.dialog.AskSavePhotoDialog;
import com.seltatia.injection.dialog.AskSavePhotoDialogMembersInjector;

import dagger.internal.Preconditions;

public final class Component implements Injector {
    private AppComponent application;

    public static final class Builder {
        private AppComponent application;

        private Builder() {
        }

        public Injector build() {
            if (application == null) {
                throw new IllegalStateException(
                    AppComponent.class.getCanonicalName() + " must be set");
            }
            return new Component(this);
        }

        public Builder application(AppComponent application) {
            Preconditions.checkNotNull(application);
            this.application = application;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.application = builder.application;
    }

    private Component(Builder builder) {
        initialize(builder);
    }

    private AskSavePhotoDialog injectFields(AskSavePhotoDialog instance) {
        // getSettings is called on every injection, so each dialog gets whatever the component
        // returns at that moment.
        ConsentManager gateway = application.getSettings();
        Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable component method");

        AskSavePhotoDialogMembersInjector.injectGateway(instance, gateway);
        return instance;
    }

    @Override
    public void injectMembers(AskSavePhotoDialog dialog) {
        injectFields(dialog);
    }
}
