package com.seltatia.feed.newpost.domain;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Publishes a new post to the feed: uploads the image with its title and style in the background, where it goes
 * on after the screen that sent it is closed.
 */
public class PostSender {

    public interface Api {
        @Multipart
        @POST("feed/post/create")
        Call<Void> create(@Part MultipartBody.Part image, @Query("description") String description, @Query("style_id") String styleId);
    }

    private final Api api;

    public PostSender(Api api) {
        this.api = api;
    }

    public void send(String title, String styleId, String styleName, File imageFile) {
        Completable.fromAction(() -> {
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), imageFile));
            Response<Void> response = api.create(image, title, styleId).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> Timber.d("post of style %s published", styleName), Timber::e);
    }
}
