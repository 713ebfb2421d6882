/*
 * Retrofit endpoints for sign-in. requestEmailAuth posts the address, and confirmEmail exchanges
 * the confirmation for tokens. googleSignIn signs in with Google, and refreshToken trades a
 * refresh token for new tokens. Each call is a suspend POST with a JSON body.
 */
package app.api.auth

import com.seltatia.api.auth.AuthConfirmRequest
import com.seltatia.api.auth.AuthEmailRequest
import com.seltatia.api.auth.AuthGoogleRequest
import com.seltatia.api.auth.AuthResponse
import com.seltatia.api.auth.GoogleTokenResponse
import com.seltatia.api.auth.RefreshTokenRequest
import com.seltatia.api.auth.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    @POST("/auth/email")
    suspend fun requestEmailAuth(@Body emailRequest: AuthEmailRequest): AuthResponse

    /**
     * This is the second step of the email flow, and it returns the same TokenResponse type as
     * refreshToken.
     */
    @POST("/auth/confirm/email")
    suspend fun confirmEmail(@Body authConfirmRequest: AuthConfirmRequest): TokenResponse

    @POST("/auth/google")
    suspend fun googleSignIn(@Body authGoogleRequest: AuthGoogleRequest): GoogleTokenResponse

    @POST("/auth/refresh_token")
    suspend fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): TokenResponse
}
