package com.seltatia.utils;

import com.squareup.moshi.Json;

/**
 * The server's answer to a posted comment: the new comment's id.
 */
public class ProfilePhotoResponse {
    @Json(name = "comment_id")
    public String commentId;
}
