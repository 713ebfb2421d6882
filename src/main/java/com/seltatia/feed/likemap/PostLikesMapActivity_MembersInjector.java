package com.seltatia.feed.likemap;

/**
 * Fills the likes map's injected field (package-private) for FeedComponent.
 */
public final class PostLikesMapActivity_MembersInjector {
    private PostLikesMapActivity_MembersInjector() {
    }

    public static void injectMembers(PostLikesMapActivity activity, LikesLoader likesLoader) {
        activity.likesLoader = likesLoader;
    }
}
