/*
 * Handles 401 responses. If the user is logged in and the failed request still carried the current
 * token, it blocks the calling thread to run a token refresh. It then retries once with whatever
 * token the session now holds. A TokenRefreshException clears session and subscription state. If
 * the user is not logged in, the 401 becomes an ApiException carrying the server's error code. Any
 * other response passes through untouched.
 */
package app.network2;

import com.seltatia.infrastructure.network.PrismaApiErrorDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import timber.log.Timber;

import app.signin.AuthGateway;
import app.signin.AuthSessionStore;
import app.signin.TokenRefresher;

import app.subscription.SubscriptionCache;

public final class AuthRefreshInterceptor implements Interceptor {
    /**
     * Static, so all instances share one lock; it starts unlocked.
     */
    public static final Mutex refreshLock = MutexKt.Mutex(false);
    public final Moshi moshi;
    public final AuthGateway authGateway;
    public final TokenRefresher refreshTokenInteractor;
    public final SubscriptionCache subscriptionCache;

    public AuthRefreshInterceptor(Moshi moshi, AuthGateway authGateway, TokenRefresher refreshTokenInteractor, SubscriptionCache subscriptionCache) {
        this.moshi = moshi;
        this.authGateway = authGateway;
        this.refreshTokenInteractor = refreshTokenInteractor;
        this.subscriptionCache = subscriptionCache;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        AuthGateway authGateway = this.authGateway;
        if (response.code() == 401) {
            if (((AuthSessionStore) authGateway).isLoggedIn()) {
                okhttp3.Headers headers = request.headers();
                // refresh only if the request still carried the current token
                if (Intrinsics.areEqual(headers.get("prisma-user-token"), ((AuthSessionStore) authGateway).getAuthToken())) {
                    try {
                        // lets the compiler accept the catch of the refresh failure below
                        if (false) {
                            throw (TokenRefreshException) null;
                        }
                        // runBlocking holds this OkHttp thread until the retry loop finishes. Its
                        // failures surface as the exceptions caught below.
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RetryLoopCoroutineKt.runRetryLoop(this, continuation));
                    } catch (TokenRefreshException e) {
                        // The session is cleared with empty strings rather than null, so later
                        // header-adding still gets non-null values. The subscription is dropped
                        // and the failure is rethrown.
                        response.close();
                        ((AuthSessionStore) authGateway).setAuthToken("");
                        ((AuthSessionStore) authGateway).setUserId("");
                        ((AuthSessionStore) authGateway).setAuthType("");
                        this.subscriptionCache.setSubscription(null);
                        this.subscriptionCache.setSubscribed(false);
                        throw e;
                    } catch (InterruptedException e) {
                        response.close();
                        // Interrupts become InterruptedIOException so they fit the IOException
                        // contract of intercept.
                        throw new InterruptedIOException();
                    } catch (Throwable e) {
                        response.close();
                        throw e;
                    }
                }
                // Reached after a successful refresh, or directly when the token has already
                // changed, e.g. because another call refreshed it first.
                try {
                    response.close();
                } catch (Throwable ignore) {
                }
                Request.Builder builder = request.newBuilder();
                // header replaces the old token rather than adding a second one. The retry
                // proceeds from this interceptor's place in the chain, so earlier interceptors do
                // not run again. Its response is returned as is, even if it is another 401.
                builder.header("prisma-user-token", ((AuthSessionStore) authGateway).getAuthToken());
                Request request0 = builder.build();
                return chain.proceed(request0);
            } else {
                PrismaApiErrorDTO error;
                try {
                    JsonAdapter<PrismaApiErrorDTO> adapter = this.moshi.adapter(PrismaApiErrorDTO.class);
                    ResponseBody body = response.body();
                    Intrinsics.checkNotNull(body);
                    error = adapter.fromJson(body.string());
                } catch (Throwable e) {
                    Timber.w("Failed to parse error from response: " + e);
                    error = null;
                }
                if (error == null) {
                    // An unreadable body still produces an exception, with error code 0.
                    error = new PrismaApiErrorDTO(null, "", 0);
                }
                try {
                    response.close();
                } catch (Throwable ignore) {
                }
                String url = request.url().toString();
                error.getError();
                int code = error.getCode();
                throw new ApiException(response.code(), code, url);
            }
        }
        return response;
    }
}
