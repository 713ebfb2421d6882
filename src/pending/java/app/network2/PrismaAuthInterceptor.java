package app.network2;

import app.analytics.ObjectHolder;

import J6.C_2;
import J6.K_2;
import J6.P_2;

import java.io.IOException;

import app.signin.AuthGateway;
import app.signin.AuthSessionStore;

/**
 * Stamps every request with the stored user id and token. It must run before
 * AuthRefreshInterceptor, which compares this header against the current token.
 */
public final class PrismaAuthInterceptor implements C_2 {
    public final AuthGateway authGateway;

    public PrismaAuthInterceptor(AuthGateway authGateway) {
        this.authGateway = authGateway;
    }

    @Override
    public P_2 a(O6.f_2 chain) throws IOException {
        K_2 requestBuilder = chain.e.buildRequest();
        // The gateway is cast to AuthSessionStore, so any other AuthGateway implementation fails
        // here with ClassCastException.
        AuthSessionStore authSession = (AuthSessionStore) authGateway;
        String userId = authSession.getUserId();
        String token = authSession.getAuthToken();
        requestBuilder.a("prisma-user-id", userId);
        requestBuilder.a("prisma-user-token", token);
        ObjectHolder request = requestBuilder.b();
        P_2 response = chain.b(request);
        return response;
    }
}
