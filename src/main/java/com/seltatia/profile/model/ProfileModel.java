package com.seltatia.profile.model;

import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.List;

/**
 * A user of the social feed as the server lists them.
 */
public class ProfileModel {
    @Json(name = "user_id")
    String id;
    String username;
    @Json(name = "photo_url")
    String photoUrl;
    @Json(name = "is_followed")
    boolean followed;
    // social: profile
    @Json(name = "followers_count")
    int followersCount;
    @Json(name = "following_count")
    int followingCount;
    @Json(name = "photos_count")
    int photosCount;
    @Json(name = "share_link")
    String shareLink;
    @Json(name = "is_account_blocked")
    boolean accountBlocked;
    @Json(name = "are_posts_blocked")
    boolean postsBlocked;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getUserPicUrl() {
        return photoUrl;
    }

    public List<String> getUserPicAlternatives() {
        return Collections.emptyList();
    }

    /** Whether the signed-in user follows this user. */
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /** A placeholder row's user, shown until the list is loaded. */
    public static ProfileModel empty() {
        return new ProfileModel();
    }

    public static ProfileModel placeholder() {
        return empty();
    }

    // social: profile
    public String getUserId() {
        return id;
    }

    public String getName() {
        return username;
    }

    public String getAvatarUrl() {
        return photoUrl;
    }

    /** A picture of the profile kept on the device; none is kept here. */
    public String getAvatarPath() {
        return null;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public boolean isAccountBlocked() {
        return accountBlocked;
    }

    public boolean arePostsBlocked() {
        return postsBlocked;
    }
}
