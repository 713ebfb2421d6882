/*
 * Fetches where a post's likes came from with a blocking Retrofit call wrapped in an Observable.
 * The call runs on whatever scheduler the caller subscribes on.
 */
package com.seltatia.feed.likemap;

import com.seltatia.location.LikeLocation;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The places where a post was liked, from the server.
 */
public class LikesLoader {

    public interface Api {
        @GET("feed/post/likes/locations")
        Call<LocationsResponse> locations(@Query("post_id") String postId);
    }

    public static class LocationsResponse {
        public List<LikeLocation> likes;
    }

    private final Api api;

    public LikesLoader(Api api) {
        this.api = api;
    }

    public Observable<List<LikeLocation>> loadLikes(String postId) {
        return Observable.fromCallable(() -> {
            Response<LocationsResponse> response = api.locations(postId).execute();
            // A non-2xx status becomes an IOException, which the Observable emits as its error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            List<LikeLocation> likes = response.body().likes;
            // A missing likes field gives an empty list rather than null.
            return likes == null ? Collections.<LikeLocation>emptyList() : likes;
        });
    }
}
