/*
 * Retrofit calls for the signed-in user: a GET for the profile, logout, account deletion and an
 * email-allowance POST; the last three return Unit.
 */
package app.api.auth

import com.seltatia.api.auth.EmailAllowanceRequest
import com.seltatia.api.auth.UserProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    @GET("/auth/user/check")
    suspend fun getUserProfile(): UserProfileResponse

    @GET("/auth/user/logout")
    suspend fun logout(): Unit

    @POST("/auth/user/delete")
    suspend fun deleteAccount(): Unit

    @POST("/auth/send_email_allowance")
    suspend fun sendEmailAllowance(@Body allowanceRequest: EmailAllowanceRequest): Unit
}
