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
}
