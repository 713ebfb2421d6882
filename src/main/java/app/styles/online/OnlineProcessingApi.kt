package app.styles.online

import com.seltatia.styles.model.StyleUploadResult
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The online processing server: an upload signed in the prisma-image-sign header, then the
 * processed image of a style endpoint in "sd" or "hd" quality.
 */
interface OnlineProcessingApi {
    @Streaming
    @GET("{base_url}/{image_id}")
    suspend fun fetch(
        @Path("image_id") imageId: String,
        @Path(value = "base_url", encoded = true) baseUrl: String,
        @Query("quality") quality: String
    ): ResponseBody

    @Multipart
    @POST("/upload/image")
    suspend fun upload(@Part image: MultipartBody.Part, @Header("prisma-image-sign") signature: String): StyleUploadResult
}
