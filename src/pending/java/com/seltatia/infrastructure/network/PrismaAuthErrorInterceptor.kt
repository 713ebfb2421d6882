/*
 * Retries requests rejected with 401 or 403 after refreshing the session token. Other responses
 * pass through unchanged, and when no user is logged in the error body is parsed and thrown as a
 * RestException. When logged in, checkRefreshToken refreshes under a Mutex shared by all
 * instances. A refresh failure clears credentials and subscription state and forces logout;
 * otherwise the request is resent with the current token.
 */
package com.seltatia.infrastructure.network

import com.seltatia.auth.AuthGateway
import com.seltatia.auth.RefreshTokenInteractor
import com.seltatia.network.module.SubscriptionCache
import com.seltatia.utils.ResponseHandler
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class PrismaAuthErrorInterceptor(
        private val moshi: Moshi,
        private val authGateway: AuthGateway,
        private val refreshTokenInteractor: RefreshTokenInteractor,
        private val subscriptionCache: SubscriptionCache
) : Interceptor {

    companion object {
        private val refreshLock = Mutex()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val in_request = chain.request()
        val response = chain.proceed(in_request)

        // Only 401 and 403 reach the handling below; any other code, such as 500, is returned to
        // the caller unchanged.
        if (response.isSuccessful || !(response.code == 401 || response.code == 403)) {
            return response
        }

        if (!authGateway.isLoggedIn()) {
            val errorResponse = parseErrorBody(response)
            ResponseHandler.onErrorResponse(response)
            if (errorResponse != null) {
                throw RestException(
                        response.code,
                        in_request.url.toString(),
                        errorResponse.message,
                        errorResponse.code
                )
            }
            // Reached when the body is missing or cannot be parsed, so the message is empty and
            // the code 0.
            throw RestException(
                    response.code,
                    in_request.url.toString(),
                    "",
                    0
            )
        }

        // The rejected response is discarded, so it is closed before the request is sent again.
        response.close()
        try {
            checkRefreshToken()
        } catch (e: Throwable) {
            // Any refresh failure, including a timed-out wait, wipes the session and subscription
            // state before signalling forced logout.
            authGateway.clear()
            subscriptionCache.setSubscription(null)
            subscriptionCache.setSubscribed(false)
            throw ForcedLogoutException()
        }

        // Removing and then setting the header ensures the retry carries only the token read after
        // the refresh.
        val newRequest = in_request.newBuilder()
                .removeHeader("prisma-user-token")
                .header("prisma-user-token", authGateway.getToken())
                .build()
        return chain.proceed(newRequest)
    }

    private fun checkRefreshToken() {
        runBlocking {
            // The first caller to get the lock performs the refresh; concurrent callers fall into
            // the waiting branch.
            if (refreshLock.tryLock()) {
                try {
                    refreshTokenInteractor.refresh()
                } catch (e: Throwable) {
                    timber.log.Timber.e(e)
                    throw ForcedLogoutException()
                } finally {
                    refreshLock.unlock()
                }
            } else {
                // Another request is already refreshing the token; wait for it to finish
                var retries = 0
                val maxRetries = 20
                // Polls every 500 ms; with maxRetries 20 the loop runs at most 21 times, about
                // 10.5 s, and a waiter never learns whether the refresh succeeded.
                while (refreshLock.isLocked && retries <= maxRetries) {
                    delay(500)
                    retries++
                }

                if (retries > maxRetries) {
                    throw ForcedLogoutException()
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun parseErrorBody(response: Response): ErrorResponse? {
        return try {
            val adapter = moshi.adapter(ErrorResponse::class.java)
            // Consumes the body; any failure, including a null body, yields null.
            adapter.fromJson(response.body!!.string())
        } catch (e: Throwable) {
            timber.log.Timber.w("failed to parse error")
            null
        }
    }
}
