/*
 * Wraps the blocked-users endpoints as Rx types. blockedUsers returns a UsersSource whose
 * Observable runs the blocking call only when subscribed, and unblock returns a Completable that
 * posts the user's id. Both go through a helper that turns non-2xx responses into IOException.
 */
package com.seltatia.profile.service;

import com.seltatia.data.model.UserModel;
import com.seltatia.infrastructure.pagination.UsersSource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The signed-in user's relations on the server: the users they blocked, and unblocking one.
 */
public class UserProfileLoader {

    public interface Api {
        @GET("feed/user/blocked")
        Call<UsersResponse> blockedUsers();

        @POST("feed/user/unblock")
        Call<Void> unblock(@Body UserRequest request);
    }

    public static class UsersResponse {
        public List<UserModel> users;
    }

    public static class UserRequest {
        /**
         * With a converter that uses field names, this name is the JSON key sent in the unblock
         * body.
         */
        public final String user_id;

        UserRequest(String userId) {
            this.user_id = userId;
        }
    }

    private final Api api;

    public UserProfileLoader(Api api) {
        this.api = api;
    }

    public UsersSource<List<UserModel>> blockedUsers() {
        // Each subscription to the source's Observable makes a new request, so subscribing again
        // reloads the list. A missing users field gives an empty list.
        return () -> Observable.fromCallable(() -> {
            List<UserModel> users = execute(api.blockedUsers()).users;
            return users == null ? Collections.<UserModel>emptyList() : users;
        });
    }

    public Completable unblock(UserModel user) {
        // The Void body is ignored and only the status matters: a non-2xx status ends the
        // Completable with an IOException.
        return Completable.fromAction(() -> execute(api.unblock(new UserRequest(user.id))));
    }

    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }
}
