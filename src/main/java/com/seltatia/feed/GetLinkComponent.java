/*
 * Wires the get-link dialog. build requires the app component. inject builds a Retrofit from the
 * app component's API url, Moshi and authClient, then sets the dialog's shutdownService to a
 * GetLinkService created on it.
 */
package com.seltatia.feed;

import analytics.events.AppComponent;

import com.seltatia.feed.service.GetLinkService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Component for the get-link sheet: its service on the signed-in client.
 */
public final class GetLinkComponent {
    private final AppComponent appComponent;

    private GetLinkComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(GetLinkDialog dialog) {
        // A new Retrofit is built on each inject; nothing is kept between dialogs.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(appComponent.buildConfig().getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create(appComponent.getMoshi())).client(appComponent.authClient()).build();
        dialog.shutdownService = new GetLinkService(retrofit.create(GetLinkService.Api.class));
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // Null is rejected here, so build fails only when this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public GetLinkComponent build() {
            // Fails fast with the component's class name, before any dialog is injected.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GetLinkComponent(this);
        }
    }
}
