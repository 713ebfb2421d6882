package com.seltatia.feed.comments.data;

import com.seltatia.feed.comments.model.CommentsPage;
import com.seltatia.utils.ProfilePhotoResponse;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Comments of the feed's posts on the server; the last page loaded for each post is kept.
 */
public class CommentsRepository {

    public interface Api {
        @GET("feed/post/comments")
        Call<CommentsPage> comments(@Query("post_id") String postId, @Query("limit") int limit);

        @POST("feed/post/comment")
        Call<ProfilePhotoResponse> comment(@Body CommentRequest request);
    }

    public static class CommentRequest {
        public final String post_id;
        public final String text;

        CommentRequest(String postId, String text) {
            this.post_id = postId;
            this.text = text;
        }
    }

    private final Api api;
    private final Map<String, CommentsPage> pages = new ConcurrentHashMap<>();

    public CommentsRepository(Api api) {
        this.api = api;
    }

    /** The newest {@code limit} comments; from the last page kept unless asked from the network or none is kept. */
    public Observable<CommentsPage> getComments(String postId, int limit, boolean fromNetwork) {
        return Observable.fromCallable(() -> {
            CommentsPage page = pages.get(postId);
            if (fromNetwork || page == null) {
                page = execute(api.comments(postId, limit));
                pages.put(postId, page);
            }
            return page;
        });
    }

    public Observable<ProfilePhotoResponse> postComment(String postId, String text) {
        return Observable.fromCallable(() -> execute(api.comment(new CommentRequest(postId, text))));
    }

    /** Whether the post has older comments than the page holds. */
    public boolean hasMore(String postId, CommentsPage page) {
        return page.getTotal() > page.getComments().size();
    }

    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }
}
