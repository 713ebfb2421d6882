/*
 * Hand-built injector for the profile tab: a builder takes the application component, and inject
 * fills the fragment through MyProfileFragment_MembersInjector with services built on the spot.
 * The profile service and the new-posts relay both come from a FeedComponent built from the same
 * application component. Each call builds a new FeedComponent.
 */
package com.seltatia.profile;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.sharing.LinkSharer;
import com.seltatia.login.auth.LoginState;
import com.seltatia.login.auth.SessionManager;
import com.seltatia.profile.data.ProfileRepository;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.MyProfileFragment;
import com.seltatia.profile.ui.MyProfileFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component of the profile tab: the signed-in user's profile on the social API, the session and sign-in state,
 * and the feed's stream of new posts.
 */
public final class ProfileComponent {
    private final AppComponent appComponent;

    private ProfileComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MyProfileFragment fragment) {
        // The session manager, login state, sharer, image loader and repository are new objects on
        // every inject. The image loader gets the application context rather than the activity.
        // requireContext throws if the fragment is not attached, so inject must run after attach.
        MyProfileFragment_MembersInjector.injectMembers(fragment, profileService(appComponent),
                new SessionManager(appComponent.createCoreService()),
                FeedComponent.builder().applicationComponent(appComponent).build().scope().newPosts, new LinkSharer(),
                new ImageLoader(fragment.requireContext().getApplicationContext()), new LoginState(appComponent.provideAuthGateway()),
                new ProfileRepository());
    }

    /**
     * Static, so other components, such as the blocked account screen's, reach the profile service
     * by the same path without building a ProfileComponent.
     */
    public static MyProfileService profileService(AppComponent appComponent) {
        return FeedComponent.builder().applicationComponent(appComponent).build().scope().profileService;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder parentGraph(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ProfileComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ProfileComponent(appComponent);
        }
    }
}
