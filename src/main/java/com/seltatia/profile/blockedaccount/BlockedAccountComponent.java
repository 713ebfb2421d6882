/*
 * Hand-built injector for the blocked account screen: the builder requires the application
 * component, and inject sets the activity's three fields. The profile comes through
 * ProfileComponent.profileService, the same route the profile tab uses.
 */
package com.seltatia.profile.blockedaccount;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.profile.ProfileComponent;

import dagger.internal.Preconditions;

/**
 * Component of the blocked account screen: the signed-in user's profile as the profile tab loaded it.
 */
public final class BlockedAccountComponent {
    private final AppComponent appComponent;

    private BlockedAccountComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BlockedAccountActivity activity) {
        activity.blockedContentProvider = new BlockedContentProvider();
        activity.imageLoader = new ImageLoader(activity.getApplicationContext());
        // The field named profileRepository receives a MyProfileService. Its getProfile stays null
        // until fetchProfile has completed on the returned instance.
        activity.profileRepository = ProfileComponent.profileService(appComponent);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws at once on null, so build's own check only catches a builder
            // whose appComponent was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public BlockedAccountComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BlockedAccountComponent(appComponent);
        }
    }
}
