/*
 * Sends follow and unfollow requests for a user to the server, and changes the user's followed
 * flag only after a successful response. Each call returns a Completable, so nothing is sent until
 * it is subscribed, and the blocking request runs on the subscribing thread.
 */
package com.seltatia.feed.followers.domain;

import com.seltatia.profile.model.ProfileModel;

import io.reactivex.Completable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Following and unfollowing users from the user rows.
 */
public class FollowActions {

    public interface Api {
        @POST("feed/user/follow")
        Call<Void> follow(@Body UserRequest request);

        @POST("feed/user/unfollow")
        Call<Void> unfollow(@Body UserRequest request);
    }

    public static class UserRequest {
        public final String user_id;

        UserRequest(String userId) {
            this.user_id = userId;
        }
    }

    private final Api api;

    public FollowActions(Api api) {
        this.api = api;
    }

    /** Follows the user on the server; the model is marked followed once the server agrees. */
    public Completable follow(ProfileModel user) {
        return Completable.fromAction(() -> {
            execute(api.follow(new UserRequest(user.getId())));
            // Reached only when execute did not throw. A failed request leaves the flag unchanged,
            // and the Completable ends with the IOException.
            user.setFollowed(true);
        });
    }

    public Completable unfollow(ProfileModel user) {
        return Completable.fromAction(() -> {
            execute(api.unfollow(new UserRequest(user.getId())));
            user.setFollowed(false);
        });
    }

    /**
     * A status outside 200 to 299 becomes an IOException carrying the code, such as "HTTP 404".
     * The empty body of a Void call is not read.
     */
    private static void execute(Call<Void> call) throws IOException {
        Response<Void> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
    }
}
