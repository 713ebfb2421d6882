/*
 * Fills ProfileView's adapter field with a FeedAdapter using a static helper, while the instance
 * entry point refuses to run.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.core.FeedAdapter;

import dagger.MembersInjector;

public final class ProfileMembersInjector implements MembersInjector<ProfileView> {
    // Members are injected through injectFeed
    @Override
    public void injectMembers(ProfileView instance) {
        // Any call here throws, so callers have to use the static method instead.
        throw new UnsupportedOperationException();
    }

    public static void injectFeed(ProfileView paramProfileView, FeedAdapter paramFeedAdapter) {
        // Writes the field directly with no null check, so a null adapter is stored as given.
        paramProfileView.adapter = paramFeedAdapter;
    }
}
