/*
 * Wires the social screens' dependencies by hand. Each inject call builds new Retrofit instances
 * from the app component's API url, Moshi and authClient. It also creates new API services, image
 * loaders, login managers and navigators, then hands them to the screen's MembersInjector or sets
 * fields directly. State the screens must share comes from FeedScope, which keeps one instance per
 * app component, so posts, likes and the new-post upload are the same objects in every screen. A
 * component is made only through its Builder, which requires the app component.
 */
package com.seltatia.feed;

import analytics.events.AppComponent;

import com.renrevo.images.ImageLoader;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.profile.service.UserProfileLoader;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.comments.ui.CommentViewModelFactory;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity_MembersInjector;
import com.seltatia.feed.dashboard.ui.FeedFragment;
import com.seltatia.feed.dashboard.ui.FeedFragment_MembersInjector;
import com.seltatia.feed.data.FeedItemStore;
import com.seltatia.feed.detail.ui.PostItemFactory;
import com.seltatia.feed.terms.FeedTermsFragment;
import com.seltatia.feed.ui.FeedBaseDetailsActivity;
import com.seltatia.feed.ui.FeedBaseDetailsActivity_MembersInjector;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.likemap.LikesLoader;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity_MembersInjector;
import com.seltatia.feed.likes.domain.LikesSource;
import com.seltatia.feed.likes.ui.PostLikesActivity;
import com.seltatia.feed.likes.ui.PostLikesActivity_MembersInjector;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.login.session.LoginManager;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.items.ActionViewModelFactory;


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
import com.seltatia.profile.ui.ProfileNavigator;

/**
 * Component for the social screens: their API on the signed-in client (user id and token on each request) and the
 * image loader.
 */
public final class FeedComponent {
    /**
     * The only state kept; everything else is built on each call.
     */
    private final AppComponent appComponent;

    private FeedComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new Retrofit on every call, with nothing cached. inject(PostLikesActivity), for
     * example, calls it three times, once for each API it creates.
     */
    private Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(appComponent.buildConfig().getApiUrl())
                .addConverterFactory(MoshiConverterFactory.create(appComponent.getMoshi())).client(appComponent.authClient()).build();
    }

    public void inject(BlockedUsersActivity activity) {
        // BlockedUsersActivity has no MembersInjector here; its two fields are set directly.
        activity.profileService = new UserProfileLoader(retrofit().create(UserProfileLoader.Api.class));
        activity.imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    // social: feed
    public FeedScope scope() {
        // Passes retrofit as a supplier, so a Retrofit is built only when FeedScope makes a new
        // scope. Later calls for the same app component return the kept scope without building
        // one.
        return FeedScope.of(appComponent, this::retrofit);
    }

    public void inject(FeedItemCommentsActivity activity) {
        FeedScope scope = scope();
        // This one loader serves both the screen and its comment row factory.
        ImageLoader imageLoader = new ImageLoader(activity.getApplicationContext());
        FeedItemCommentsActivity_MembersInjector.injectMembers(activity, imageLoader, new LoginManager(appComponent.provideAuthGateway()),
                new ProfileNavigator(), new ActionViewModelFactory(), scope.commentsRepository, scope.feedItemStore, scope.profileService,
                new CommentViewModelFactory(imageLoader));
    }

    public void inject(PostLikesActivity activity) {
        // Mixes the shared profile service from the scope with three API services, each built on
        // its own Retrofit.
        PostLikesActivity_MembersInjector.injectMembers(activity, new LoginManager(appComponent.provideAuthGateway()), scope().profileService,
                new FollowActions(retrofit().create(FollowActions.Api.class)), new ProfileNavigator(), new ImageLoader(activity.getApplicationContext()),
                new LikesSource(retrofit().create(LikesSource.Api.class)), new FeedUsersUseCase(retrofit().create(FeedUsersUseCase.Api.class)));
    }

    public void inject(PostLikesMapActivity activity) {
        PostLikesMapActivity_MembersInjector.injectMembers(activity, new LikesLoader(retrofit().create(LikesLoader.Api.class)));
    }

    public void inject(FeedFragment fragment) {
        FeedScope scope = scope();
        // requireContext throws if the fragment is not attached, so this inject must run after
        // attach.
        ImageLoader imageLoader = new ImageLoader(fragment.requireContext().getApplicationContext());
        // One LoginManager goes to both the fragment and its PostItemFactory, so both use the same
        // instance.
        LoginManager loginManager = new LoginManager(appComponent.provideAuthGateway());
        FeedFragment_MembersInjector.injectMembers(fragment, imageLoader, scope.feedRepository, loginManager, scope.refreshNotifier,
                new FeedUsersUseCase(retrofit().create(FeedUsersUseCase.Api.class)), new FollowActions(retrofit().create(FollowActions.Api.class)),
                new PreferenceStore(fragment.requireContext(), appComponent.getMoshi()), scope.profileService, new ProfileNavigator(),
                new PostItemFactory(imageLoader, scope.feedRepository, scope.likeStore, loginManager, scope.feedItemStore),
                new ActionViewModelFactory(), scope.newPosts, scope.newPostManager, scope.likeStore);
        // The suggested-users repository is injected in a second call, after the main members.
        FeedFragment_MembersInjector.injectSuggestedUsersRepository(fragment,
                new SuggestedFriendsService(retrofit().create(SuggestedFriendsService.Api.class)));
    }

    public void inject(FeedTermsFragment fragment) {
        // Only the preference store is set, built from the fragment's context and the app's Moshi.
        fragment.preferenceCache = new PreferenceStore(fragment.requireContext(), appComponent.getMoshi());
    }

    public void inject(FeedBaseDetailsActivity activity) {
        FeedScope scope = scope();
        ImageLoader imageLoader = new ImageLoader(activity.getApplicationContext());
        // The screen and its PostItemFactory share one image loader and the scope's feed
        // repository.
        FeedBaseDetailsActivity_MembersInjector.injectMembers(activity, imageLoader, new PostItemFactory(imageLoader, scope.feedRepository,
                scope.likeStore, new LoginManager(appComponent.provideAuthGateway()), scope.feedItemStore), scope.feedRepository);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // Rejects null at once, so the check in build trips only when no setter was called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Alias of applicationComponent, with the same null check.
            return applicationComponent(appComponent);
        }

        public FeedComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FeedComponent(this);
        }

        // social: profile
        public Builder applicationGraph(AppComponent appComponent) {
            // Another alias of applicationComponent.
            return applicationComponent(appComponent);
        }
    }

    // social: profile
    /** The social API of this type on the signed-in client. */
    public <T> T api(Class<T> type) {
        // Each call builds a new Retrofit and a new service of the given type.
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
                new ImageLoader(activity.getApplicationContext()), feedUsersUseCase(), scope().profileService, followActions(),
                new ProfileNavigator());
    }

    public void inject(FollowersActivity activity) {
        // Followers uses a shorter injectMembers taking only the profile service and the users use
        // case.
        FeedUsersActivity_MembersInjector.injectMembers(activity, scope().profileService, feedUsersUseCase());
    }

    public void inject(FollowingActivity activity) {
        // Gets the same set of dependencies as FeedUsersActivity, each built anew.
        FeedUsersActivity_MembersInjector.injectMembers(activity, new LoginManager(appComponent.provideAuthGateway()),
                new ImageLoader(activity.getApplicationContext()), feedUsersUseCase(), scope().profileService, followActions(),
                new ProfileNavigator());
    }
}
