package com.seltatia.feed.data;

import com.seltatia.feed.model.FeedPost;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The feed's post lists on the server ("trending", and "following" page by page), each kept once loaded, and
 * likes of posts.
 */
public class FeedRepository {
    private static final int PAGE_SIZE = 20;

    public interface Api {
        @GET("feed/posts/trending")
        Call<FeedPage> trending();

        @GET("feed/posts/following")
        Call<FeedPage> following(@Query("offset") int offset, @Query("limit") int limit);

        @GET("feed/post")
        Call<FeedPost> post(@Query("post_id") String postId);

        @POST("feed/post/like")
        Call<FeedPost> like(@Body LikeRequest request);
    }

    public static class LikeRequest {
        public final String post_id;
        public final boolean like;

        LikeRequest(String postId, boolean like) {
            this.post_id = postId;
            this.like = like;
        }
    }

    private final Api api;
    private final Map<String, List<FeedPost>> lists = new ConcurrentHashMap<>();

    public FeedRepository(Api api) {
        this.api = api;
    }

    /** The trending posts, from the server when asked to refresh or none are kept. */
    public Observable<FeedPage> getTrending(boolean refresh) {
        return Observable.fromCallable(() -> {
            if (refresh || !lists.containsKey("trending")) {
                lists.put("trending", new ArrayList<>(execute(api.trending()).getPages()));
            }
            FeedPage page = new FeedPage();
            page.posts = lists.get("trending");
            return page;
        });
    }

    /** The first page of the posts of the user and those they follow, from the server when asked or none are kept. */
    public Observable<List<FeedPost>> getFollowing(boolean refresh) {
        return Observable.fromCallable(() -> {
            if (refresh || !lists.containsKey("following")) {
                lists.put("following", new ArrayList<>(execute(api.following(0, PAGE_SIZE)).getPages()));
            }
            return new ArrayList<>(lists.get("following"));
        });
    }

    /** The next page of the following posts; it is added to the kept list. */
    public Observable<List<FeedPost>> loadMoreFollowing() {
        return Observable.fromCallable(() -> {
            List<FeedPost> kept = lists.get("following");
            List<FeedPost> more = execute(api.following(kept == null ? 0 : kept.size(), PAGE_SIZE)).getPages();
            if (kept != null) kept.addAll(more);
            return more;
        });
    }

    /** One post, as a page that selects it. */
    public Observable<FeedPage> getPost(String postId) {
        return Observable.fromCallable(() -> {
            FeedPage page = new FeedPage();
            page.posts = java.util.Collections.singletonList(execute(api.post(postId)));
            page.selectedPostId = postId;
            return page;
        });
    }

    public void insertPost(String list, FeedPost post, int position) {
        List<FeedPost> kept = lists.get(list);
        if (kept != null) kept.add(Math.min(position, kept.size()), post);
    }

    /** Likes or unlikes the post; gives the post as the server has it then. */
    public Observable<FeedPost> like(FeedPost post, boolean like) {
        return Observable.fromCallable(() -> execute(api.like(new LikeRequest(post.id, like))));
    }

    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }
}
