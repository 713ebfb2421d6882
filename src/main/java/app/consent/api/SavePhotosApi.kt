/*
 * Retrofit endpoints for a device's photo-saving status. Each GET puts the device id into the URL
 * path and returns a Call that yields a StatusDTO. The check, allow and reject endpoints differ
 * only in their path.
 */
package app.consent.api

import com.seltatia.api.consent.StatusDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SavePhotosApi {

    @GET("/save_photos/check/{deviceId}")
    fun checkSavePhotos(@Path("deviceId") deviceId: String): Call<StatusDTO>

    @GET("/save_photos/allow/{deviceId}")
    fun allowSavePhotos(@Path("deviceId") deviceId: String): Call<StatusDTO>

    @GET("/save_photos/reject/{deviceId}")
    fun rejectSavePhotos(@Path("deviceId") deviceId: String): Call<StatusDTO>
}
