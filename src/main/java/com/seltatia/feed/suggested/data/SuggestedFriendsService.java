/*
 * Loads user lists from the server with blocking Retrofit calls. source gives a refreshable
 * stream: refresh fetches suggestions with no limit on the IO scheduler and pushes them into a
 * BehaviorRelay. Observers therefore get the latest list at once and every later one.
 * getSuggestedUsers and searchUsers return cold Observables that run on the subscriber's
 * scheduler. All three go through users for the status check and the empty-list default.
 */
package com.seltatia.feed.suggested.data;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.infrastructure.source.UsersSource;
import com.seltatia.profile.model.ProfileModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * The users the server suggests to follow; the source keeps the last list loaded.
 */
public class SuggestedFriendsService {

    public interface Api {
        @GET("feed/user/suggested")
        Call<UsersResponse> suggested(@Query("limit") Integer limit);

        @GET("feed/user/search")
        Call<UsersResponse> search(@Query("query") String query);
    }

    public static class UsersResponse {
        public List<ProfileModel> users;
    }

    private final Api api;

    public SuggestedFriendsService(Api api) {
        this.api = api;
    }

    public UsersSource<List<ProfileModel>> source() {
        // Each source has its own relay, so two sources never see each other's lists.
        BehaviorRelay<List<ProfileModel>> users = BehaviorRelay.create();
        return new UsersSource<List<ProfileModel>>() {
            @Override
            public void refresh() {
                Observable.fromCallable(() -> users(api.suggested(null)))
                        .subscribeOn(Schedulers.io())
                        .subscribe(users, Timber::e);
            }

            @Override
            public Observable<List<ProfileModel>> observe() {
                return users;
            }
        };
    }

    /** At most this many of the users the server suggests. */
    public Observable<List<ProfileModel>> getSuggestedUsers(int limit) {
        return Observable.fromCallable(() -> users(api.suggested(limit)));
    }

    /** The users whose name holds the query. */
    public Observable<List<ProfileModel>> searchUsers(String query) {
        return Observable.fromCallable(() -> users(api.search(query)));
    }

    /**
     * Shared by every request: a non-2xx status becomes an IOException, and a missing users field
     * becomes an empty list.
     */
    private static List<ProfileModel> users(Call<UsersResponse> call) throws IOException {
        Response<UsersResponse> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        List<ProfileModel> users = response.body().users;
        return users == null ? Collections.<ProfileModel>emptyList() : users;
    }
}
