package com.seltatia.data.model;

import com.squareup.moshi.Json;

/**
 * A user as the social API lists it.
 */
public class UserModel {
    @Json(name = "user_id")
    public String id;
    public String username;
    @Json(name = "photo_url")
    public String photoUrl;
}
