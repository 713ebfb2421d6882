/*
 * Stamps every request with the user id and token, read from the session store at call time so a
 * refreshed token reaches later requests.
 */
package app.network2;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.signin.AuthGateway;
import app.signin.AuthSessionStore;

public final class PrismaAuthInterceptor implements Interceptor {
    public final AuthGateway authGateway;

    public PrismaAuthInterceptor(AuthGateway authGateway) {
        this.authGateway = authGateway;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // The gateway must also be an AuthSessionStore or this cast throws. addHeader rejects
        // null, so both values must be non-null, though empty strings are accepted.
        AuthSessionStore authSession = (AuthSessionStore) authGateway;
        String userId = authSession.getUserId();
        String token = authSession.getAuthToken();
        requestBuilder.addHeader("prisma-user-id", userId);
        requestBuilder.addHeader("prisma-user-token", token);
        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        return response;
    }
}
