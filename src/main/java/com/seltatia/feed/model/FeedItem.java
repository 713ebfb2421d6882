package com.seltatia.feed.model;

import com.seltatia.profile.model.ProfileModel;

/**
 * A post of the social feed as the screens hold it: its author, description, time and comment count.
 */
public class FeedItem {
    public String id;
    public ProfileModel author;
    public String description;
    public long createdAt;
    public int commentsCount;

    public void onCommentAdded() {
        commentsCount++;
    }
}
