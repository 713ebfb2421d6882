package com.seltatia.feed.comments.model;

import com.squareup.moshi.Json;
import com.seltatia.profile.model.ProfileModel;

/**
 * A comment on a post: its author, text and time (seconds).
 */
public class Comment {
    @Json(name = "comment_id")
    public String id;
    public ProfileModel user;
    public String text;
    @Json(name = "created_at")
    public long createdAt;
}
