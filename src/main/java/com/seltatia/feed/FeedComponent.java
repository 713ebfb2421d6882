package com.seltatia.feed;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.profile.service.UserProfileLoader;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.followers.ui.FeedUsersActivity;
import com.seltatia.feed.followers.ui.FeedUsersActivity_MembersInjector;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Component for the social screens: their API on the signed-in client (user id and token on each request) and the
 * image loader.
 */
public final class FeedComponent {
    private final AppComponent appComponent;

    private FeedComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(appComponent.buildConfig().getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create(appComponent.getMoshi())).client(appComponent.authClient()).build();
    }

    public void inject(BlockedUsersActivity activity) {
        activity.profileService = new UserProfileLoader(retrofit().create(UserProfileLoader.Api.class));
        activity.imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FeedComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FeedComponent(this);
        }

        // social: profile
        public Builder applicationGraph(AppComponent appComponent) {
            return applicationComponent(appComponent);
        }
    }

    // social: profile
    /** The social API of this type on the signed-in client. */
    public <T> T api(Class<T> type) {
        return retrofit().create(type);
    }

    private FeedUsersUseCase feedUsersUseCase() {
        return new FeedUsersUseCase(retrofit().create(FeedUsersUseCase.Api.class));
    }

    private FollowActions followActions() {
        return new FollowActions(retrofit().create(FollowActions.Api.class));
    }

    public void inject(FeedUsersActivity activity) {
        FeedUsersActivity_MembersInjector.injectMembers(activity, new LoginManager(appComponent.provideAuthGateway()),
                new ImageLoader(activity.getApplicationContext()), feedUsersUseCase(), new MyProfileService(), followActions(),
                new ProfileNavigator());
    }

    public void inject(FollowersActivity activity) {
        FeedUsersActivity_MembersInjector.injectMembers(activity, new MyProfileService(), feedUsersUseCase());
    }

    public void inject(FollowingActivity activity) {
        FeedUsersActivity_MembersInjector.injectMembers(activity, new LoginManager(appComponent.provideAuthGateway()),
                new ImageLoader(activity.getApplicationContext()), feedUsersUseCase(), new MyProfileService(), followActions(),
                new ProfileNavigator());
    }
}
