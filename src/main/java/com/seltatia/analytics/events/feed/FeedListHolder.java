package com.seltatia.analytics.events.feed;

/**
 * The social lists a user row can be shown in, reported with the row's actions.
 */
public class FeedListHolder {
    public enum FeedListType { LIKES, SUGGEST, FOLLOWERS, FOLLOWING }
}
