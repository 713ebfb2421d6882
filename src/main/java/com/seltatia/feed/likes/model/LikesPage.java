package com.seltatia.feed.likes.model;

import com.seltatia.profile.model.ProfileModel;

import java.util.Collections;
import java.util.List;

/**
 * One page of a post's likers: the users, the post's like count, and how many of its likes name no user.
 */
public class LikesPage {
    List<ProfileModel> users;
    int total;
    int remaining;

    public List<ProfileModel> getUsers() {
        return users == null ? Collections.<ProfileModel>emptyList() : users;
    }

    public int getTotal() {
        return total;
    }

    public int getRemaining() {
        return remaining;
    }
}
