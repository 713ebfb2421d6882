/*
 * Declares the suspending Retrofit calls for paging through the feed and liking a post, each
 * returning the parsed response body.
 */
package app.feed.api

import com.seltatia.update.api.IntercomFeedResponse
import com.seltatia.update.api.IntercomLikePost
import com.seltatia.update.api.IntercomLikePostResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedService {
    /**
     * Every feed request sends post types 1, 2 and 3 in this header, while limit and offset select
     * the page.
     */
    @Headers("Supported-Post-Types: 1,2,3")
    @GET("/feed/list")
    suspend fun getFeed(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("app") app: String,
        @Query("platform") platform: String
    ): IntercomFeedResponse

    @POST("/feed/like")
    suspend fun likePost(@Body body: IntercomLikePost): IntercomLikePostResponse
}
