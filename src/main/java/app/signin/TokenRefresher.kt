/*
 * Exchanges the stored auth token for a new one via the auth API and writes it back to the
 * gateway, sending the current token, user id, device id and auth type.
 */
package app.signin

import app.api.auth.AuthApi
import device.DeviceInformationProvider
import app.network2.TokenRefreshException
import com.seltatia.api.auth.RefreshTokenRequest
import retrofit2.HttpException
import java.io.IOException

class TokenRefresher(
    private val authGateway: AuthGateway,
    private val authApi: AuthApi,
    private val deviceInfo: DeviceInformationProvider
) {

    @Throws(IOException::class)
    suspend fun refreshToken() {
        try {
            val token = authApi.refreshToken(
                RefreshTokenRequest(
                    authGateway.getAuthToken(),
                    authGateway.getUserId(),
                    deviceInfo.deviceId,
                    "prisma",
                    authGateway.authType,
                    "android"
                )
            ).token!!
            authGateway.setAuthToken(token)
        } catch (e: HttpException) {
            // A 401 becomes TokenRefreshException and any other HTTP status a plain IOException; a
            // null token throws from the !! and is not caught here.
            if (e.code() == 401) {
                throw TokenRefreshException("Unable to refresh token")
            } else {
                throw IOException()
            }
        }
    }
}
