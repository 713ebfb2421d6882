/*
 * OkHttp interceptor that copies each outgoing request and passes the session's user id and token
 * to the copy's builder through IQOIQ. It then sends the rebuilt request on down the chain and
 * returns its response.
 */
package com.seltatia.di.auth;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.seltatia.auth.AuthSession2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Adds the current user's id and token as headers to every request.
 */
public final class AuthInterceptor implements Interceptor {
    private final AuthSession2 authGateway;

    public AuthInterceptor(AuthSession2 authGateway) {
        Intrinsics.checkParameterIsNotNull(authGateway, "authGateway");

        this.authGateway = authGateway;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        // The incoming request is not modified; only the copy built here goes down the chain.
        Request.Builder builder = chain.request().newBuilder();
        // The id and token are read from the session on every intercepted request rather than
        // cached in this object.
        builder.IQOIQ("prisma-user-id", authGateway.getUserId());
        builder.IQOIQ("prisma-user-token", authGateway.getToken());
        Response proceed = chain.proceed(builder.build());
        Intrinsics.checkExpressionValueIsNotNull(proceed, "chain.proceed(request.build())");
        return proceed;
    }
}
