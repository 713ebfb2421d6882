package com.seltatia.feed.newpost.domain;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import com.seltatia.feed.model.FeedPost;
import com.seltatia.feed.newpost.upload.NewPostManager;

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
 * on after the screen that sent it is closed; the upload's state goes to the feed's upload card.
 */
public class PostSender {

    public interface Api {
        @Multipart
        @POST("feed/post/create")
        Call<FeedPost> create(@Part MultipartBody.Part image, @Query("description") String description, @Query("style_id") String styleId);
    }

    private final Api api;
    private final NewPostManager newPostManager;

    public PostSender(Api api, NewPostManager newPostManager) {
        this.api = api;
        this.newPostManager = newPostManager;
    }

    public void send(String title, String styleId, String styleName, File imageFile) {
        newPostManager.sending();
        Completable.fromAction(() -> {
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), imageFile));
            Response<FeedPost> response = api.create(image, title, styleId).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            newPostManager.published(response.body());
        }).subscribeOn(Schedulers.io()).subscribe(() -> Timber.d("post of style %s published", styleName), error -> {
            Timber.e(error);
            newPostManager.failed();
        });
    }
}
