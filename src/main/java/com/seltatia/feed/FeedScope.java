package com.seltatia.feed;

import analytics.events.AppComponent;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.data.FeedItemStore;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.likes.data.LikeStore;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.feed.newpost.upload.NewPostManager;
import com.seltatia.profile.domain.MyProfileService;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import retrofit2.Retrofit;

/**
 * What the feed screens share for as long as the application lives: loaded posts and comments, likes, the new
 * post's upload, the profile.
 */
public final class FeedScope {
    private static final Map<AppComponent, FeedScope> scopes = new WeakHashMap<>();

    public final FeedItemStore feedItemStore = new FeedItemStore();
    public final MyProfileService profileService;
    public final LikeStore likeStore = new LikeStore();
    public final FeedRefreshNotifier refreshNotifier = new FeedRefreshNotifier();
    public final BehaviorRelay<NewPost> newPosts = BehaviorRelay.create();
    public final NewPostManager newPostManager = new NewPostManager(newPosts);
    public final CommentsRepository commentsRepository;
    public final FeedRepository feedRepository;

    private FeedScope(Retrofit retrofit) {
        commentsRepository = new CommentsRepository(retrofit.create(CommentsRepository.Api.class));
        feedRepository = new FeedRepository(retrofit.create(FeedRepository.Api.class));
        profileService = new MyProfileService(retrofit.create(MyProfileService.Api.class));
    }

    /** The scope of this application's component, made on first use with the signed-in client. */
    public static FeedScope of(AppComponent appComponent, Supplier<Retrofit> retrofit) {
        synchronized (scopes) {
            return scopes.computeIfAbsent(appComponent, component -> new FeedScope(retrofit.get()));
        }
    }
}
