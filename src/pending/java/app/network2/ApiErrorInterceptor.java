package app.network2;

import com.seltatia.infrastructure.network.PrismaApiErrorDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.analytics.ObjectHolder;

import J6.B_2;
import J6.C_2;
import J6.P_2;
import J6.S_2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class ApiErrorInterceptor implements C_2 {
    public final Moshi moshi;

    public ApiErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Passes successful responses through. Any other response becomes an ApiException, so callers
     * never see a failed response.
     */
    @Override
    public P_2 a(O6.f_2 chain) throws IOException {
        ObjectHolder request = chain.e;
        P_2 response = chain.b(request);
        if (response.c()) {
            return response;
        }
        PrismaApiErrorDTO error = null;
        // The body is parsed only for 400 through 500 inclusive. Other statuses, and bodies that
        // fail to parse, give errorCode 0.
        if (400 <= response.j && response.j < 501) {
            try {
                JsonAdapter<PrismaApiErrorDTO> adapter = moshi.adapter(PrismaApiErrorDTO.class);
                S_2 body = response.m;
                Intrinsics.checkNotNull(body);
                error = adapter.fromJson(body.c());
            } catch (Throwable ignore) {
                Logger2.warn("failed to parse error");
                error = null;
            }
        }
        // Closed before throwing so the response and its connection are released. A failure while
        // closing is ignored so the ApiException still surfaces.
        try {
            response.close();
        } catch (Throwable ignore) {
        }
        if (error != null) {
            int statusCode = response.j;
            String url = ((B_2) request.secondary).i;
            error.getError();
            throw new ApiException(statusCode, error.getCode(), url);
        }
        int statusCode = response.j;
        String url = ((B_2) request.secondary).i;
        throw new ApiException(statusCode, 0, url);
    }
}
