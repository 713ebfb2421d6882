/*
 * Wraps one POST carrying the user's email in a Single. The blocking call runs on the IO scheduler
 * and the result arrives on the main thread, so subscribers can update views directly.
 */
package com.seltatia.feed.service;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the server to mail the signed-in user a link to download all their pictures.
 */
public class GetLinkService {

    public interface Api {
        @POST("feed/get_link")
        Call<Void> requestLink(@Body LinkRequest request);
    }

    public static class LinkRequest {
        public final String email;

        LinkRequest(String email) {
            this.email = email;
        }
    }

    private final Api api;

    public GetLinkService(Api api) {
        this.api = api;
    }

    public Single<Unit> requestLink(String email) {
        return Single.fromCallable(() -> {
            Response<Void> response = api.requestLink(new LinkRequest(email)).execute();
            if (!response.isSuccessful()) {
                // Any non-2xx status becomes an IOException with the code, which reaches the
                // subscriber's error handler on the main thread.
                throw new IOException("HTTP " + response.code());
            }
            // Unit only signals success, because the response has no body to return.
            return Unit.INSTANCE;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
