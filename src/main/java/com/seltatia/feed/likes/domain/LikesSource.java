/*
 * Pages through a post's likers. Each source returned by create keeps its own offset, and each
 * subscription to its load fetches the next twenty users and moves the offset past them.
 */
package com.seltatia.feed.likes.domain;

import com.seltatia.feed.likes.model.LikesPage;
import com.seltatia.infrastructure.pagination.UsersSource;

import io.reactivex.Observable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The users who liked a post, page by page: each load of a source gives the next page.
 */
public class LikesSource {
    private static final int PAGE_SIZE = 20;

    public interface Api {
        @GET("feed/post/likes")
        Call<LikesPage> likes(@Query("post_id") String postId, @Query("offset") int offset, @Query("limit") int limit);
    }

    private final Api api;

    public LikesSource(Api api) {
        this.api = api;
    }

    public UsersSource<LikesPage> create(String postId) {
        // A one-element array lets the lambdas change the offset. Each create call starts a fresh
        // count at 0.
        int[] offset = {0};
        return () -> Observable.fromCallable(() -> {
            Response<LikesPage> response = api.likes(postId, offset[0], PAGE_SIZE).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            LikesPage page = response.body();
            // Advances by the users actually returned: pages of 20 and 20 put the next request at
            // offset 40. A failed call leaves the offset unchanged, so a retry asks for the same
            // page again.
            offset[0] += page.getUsers().size();
            return page;
        });
    }
}
