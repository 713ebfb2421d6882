package com.seltatia.feed.followers.domain;

import com.seltatia.infrastructure.pagination.UsersSource;
import com.seltatia.profile.model.ProfileModel;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user lists of the social screens (followers, following), as the user rows take them.
 */
public class FeedUsersUseCase {

    public interface Api {
        @GET("feed/user/followers")
        Call<UsersResponse> followers(@Query("user_id") String userId);

        @GET("feed/user/following")
        Call<UsersResponse> following(@Query("user_id") String userId);
    }

    public static class UsersResponse {
        public List<ProfileModel> users;
    }

    private final Api api;

    public FeedUsersUseCase(Api api) {
        this.api = api;
    }

    /** The users who follow this user (the signed-in user when the id is null). */
    public UsersSource<List<ProfileModel>> followersOf(String userId) {
        return () -> Observable.fromCallable(() -> users(api.followers(userId)));
    }

    /** The users this user follows (the signed-in user when the id is null). */
    public UsersSource<List<ProfileModel>> followingOf(String userId) {
        return () -> Observable.fromCallable(() -> users(api.following(userId)));
    }

    static List<ProfileModel> users(Call<UsersResponse> call) throws IOException {
        Response<UsersResponse> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        List<ProfileModel> users = response.body().users;
        return users == null ? Collections.<ProfileModel>emptyList() : users;
    }
}
