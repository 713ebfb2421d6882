package com.seltatia.feed.model;

import com.squareup.moshi.Json;
import com.seltatia.profile.model.ProfileModel;

/**
 * A post of the social feed as the server lists it: author, image, description, likes and comments.
 */
public class FeedPost {
    @Json(name = "post_id")
    public String id;
    public ProfileModel user;
    @Json(name = "image_url")
    public String imageUrl;
    public String description;
    @Json(name = "likes_count")
    public int likesCount;
    @Json(name = "comments_count")
    public int commentsCount;
    public boolean liked;
    @Json(name = "created_at")
    public long createdAt;
}
