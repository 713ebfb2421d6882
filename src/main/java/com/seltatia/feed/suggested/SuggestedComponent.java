/*
 * Injects the suggested friends and user search screens. Each inject call builds a FeedComponent
 * from the parent AppComponent and creates the login manager, use cases and services over the APIs
 * that component supplies. The suggestions screen receives them through its injector, and the
 * search screen through direct field writes. Both screens get the same kinds of objects, built
 * fresh on every call.
 */
package com.seltatia.feed.suggested;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity_MembersInjector;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.internal.Preconditions;

/**
 * Component of the suggested friends screen: the social API of FeedComponent and the suggestions on it.
 */
public final class SuggestedComponent {
    private final AppComponent appComponent;

    private SuggestedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SuggestedFriendsActivity activity) {
        // Built again on each call, so every service created below is new for this screen.
        FeedComponent feed = FeedComponent.builder().applicationComponent(appComponent).build();
        SuggestedFriendsActivity_MembersInjector.injectMembers(activity, new LoginManager(appComponent.provideAuthGateway()),
                new FeedUsersUseCase(feed.api(FeedUsersUseCase.Api.class)), feed.scope().profileService,
                new SuggestedFriendsService(feed.api(SuggestedFriendsService.Api.class)),
                new FollowActions(feed.api(FollowActions.Api.class)),
                new ImageLoader(activity.getApplicationContext()), new ProfileNavigator());
    }

    public void inject(SearchUsersActivity activity) {
        FeedComponent feed = FeedComponent.builder().applicationComponent(appComponent).build();
        // Fields are written one by one here. Any field added to SearchUsersActivity must also be
        // set here, or it stays null.
        activity.imageLoader = new ImageLoader(activity.getApplicationContext());
        activity.followersUpdatesService = new FollowActions(feed.api(FollowActions.Api.class));
        activity.suggestedFriendsService = new SuggestedFriendsService(feed.api(SuggestedFriendsService.Api.class));
        activity.profileRouter = new ProfileNavigator();
        activity.loginService = new LoginManager(appComponent.provideAuthGateway());
        activity.followersService = new FeedUsersUseCase(feed.api(FeedUsersUseCase.Api.class));
        activity.myProfileService = feed.scope().profileService;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null component fails here at once rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SuggestedComponent build() {
            // build fails if appComponent was never called.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SuggestedComponent(appComponent);
        }
    }
}
