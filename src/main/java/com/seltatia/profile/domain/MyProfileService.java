/*
 * Wraps the social profile endpoints in Observables. Each public method defers a blocking Retrofit
 * call into fromCallable, so nothing is sent until subscription, and the call runs on the
 * subscriber's scheduler. A shared helper turns non-2xx responses into IOException, which reaches
 * subscribers as onError. fetchProfile also caches the loaded profile for getProfile.
 */
package com.seltatia.profile.domain;

import com.seltatia.feed.model.FeedPost;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.utils.ProfilePhotoResponse;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Holds the signed-in user's social profile once it is known; null before.
 */
public class MyProfileService {
    /**
     * Set only by fetchProfile, from whatever thread the fetch runs on. It stays null until a
     * fetch succeeds, and a failed fetch leaves the previous value.
     */
    private ProfileModel profile;

    // social: profile
    public interface Api {
        @GET("feed/user/profile")
        Call<ProfileModel> profile();

        @Multipart
        @POST("feed/user/photo")
        Call<ProfilePhotoResponse> uploadPhoto(@Part MultipartBody.Part photo);

        @POST("feed/user/photo/delete")
        Call<ProfilePhotoResponse> deletePhoto();

        @GET("feed/user/reported")
        Call<PostsResponse> reportedPosts();
    }

    public static class PostsResponse {
        public List<FeedPost> posts;
    }

    private Api api;

    /** The service that loads the profile and changes its photo on the server. */
    public MyProfileService(Api api) {
        this.api = api;
    }

    /** Loads the signed-in user's profile and keeps it. */
    public Observable<ProfileModel> fetchProfile() {
        return Observable.fromCallable(() -> {
            // A successful response with no body stores null here, and RxJava's fromCallable then
            // signals NullPointerException instead of emitting.
            profile = execute(api.profile());
            return profile;
        });
    }

    public Observable<ProfilePhotoResponse> uploadPicture(File file) {
        // Sends the file as the multipart part named photo under its own file name, always typed
        // image/jpeg.
        return Observable.fromCallable(() -> execute(api.uploadPhoto(MultipartBody.Part.createFormData("photo", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file)))));
    }

    /** The user's posts that were reported and blocked. */
    public Observable<List<FeedPost>> loadReportedContent() {
        return Observable.fromCallable(() -> {
            List<FeedPost> posts = execute(api.reportedPosts()).posts;
            // A response without a posts field becomes an empty list, so subscribers need not
            // check for null.
            return posts == null ? Collections.<FeedPost>emptyList() : posts;
        });
    }

    public Observable<ProfilePhotoResponse> deletePicture() {
        return Observable.fromCallable(() -> execute(api.deletePhoto()));
    }

    /**
     * Runs synchronously on the calling thread. For example, a 404 throws IOException("HTTP 404"),
     * while a 2xx returns the parsed body, which may be null.
     */
    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    public ProfileModel getProfile() {
        return profile;
    }
}
