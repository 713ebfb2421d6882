/*
 * Wires the new post screen. The builder requires the parent AppComponent. inject builds a
 * Retrofit client on the app's API URL with the app's Moshi instance and authenticated HTTP
 * client. It then creates the post sender, login manager, image loader and share publisher and
 * hands them, with the profile service, to the screen's injector. Each inject call builds these
 * objects anew.
 */
package com.seltatia.feed.newpost;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.feed.FeedScope;
import com.seltatia.feed.newpost.domain.PostSender;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity_MembersInjector;
import com.seltatia.login.session.LoginManager;
import com.seltatia.styles.sharing.SharePublisher;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Component of the new post screen: the post upload on the signed-in client, sharing, sign-in state and images.
 */
public final class NewPostComponent {
    private final AppComponent appComponent;

    private NewPostComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FeedNewPostActivity activity) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(appComponent.buildConfig().getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create(appComponent.getMoshi())).client(appComponent.authClient()).build();
        // The sender gets its upload manager from FeedScope.of, which receives a supplier of this
        // Retrofit client. The image loader uses the application context rather than the activity.
        FeedNewPostActivity_MembersInjector.injectMembers(activity, com.seltatia.profile.ProfileComponent.profileService(appComponent), new LoginManager(appComponent.provideAuthGateway()),
                new ImageLoader(activity.getApplicationContext()), new PostSender(retrofit.create(PostSender.Api.class), FeedScope.of(appComponent, () -> retrofit).newPostManager), new SharePublisher());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder parent(AppComponent appComponent) {
            // A null parent fails here at once rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public NewPostComponent build() {
            // build fails if parent was never called.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NewPostComponent(appComponent);
        }
    }
}
