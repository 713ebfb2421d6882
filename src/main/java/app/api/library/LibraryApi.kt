/*
 * Retrofit declarations of four library endpoints, all suspend calls; the two favourites calls
 * send the user token in a header.
 */
package app.api.library

import com.seltatia.api.library.LibraryDTO
import com.seltatia.api.library.LibraryFavoriteDTO
import com.seltatia.api.library.LibrarySearchDTO
import com.seltatia.api.library.PutLibraryFavoritesDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

/** The styles library: all collections, the user's favourites (by auth token) and search. */
interface LibraryApi {

    @GET("/library")
    suspend fun getAll(): LibraryDTO

    /**
     * A null token is passed straight to Retrofit, which leaves a null header out of the request.
     */
    @GET("/library/favorites")
    suspend fun getFavorites(@Header("prisma-user-token") token: String?): LibraryFavoriteDTO

    /**
     * Returns nothing, so a thrown exception is the only outcome the caller can see.
     */
    @PUT("/library/favorites")
    suspend fun putFavorites(@Body body: PutLibraryFavoritesDTO, @Header("prisma-user-token") token: String?)

    @GET("/library/search")
    suspend fun search(@Query("query") query: String): LibrarySearchDTO
}
