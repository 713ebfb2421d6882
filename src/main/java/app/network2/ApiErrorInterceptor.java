/*
 * Turns every non-2xx response into a thrown ApiException, so the chain only ever hands back
 * successful responses. For client errors it first tries to read an error code from the JSON body.
 */
package app.network2;

import com.seltatia.infrastructure.network.PrismaApiErrorDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ApiErrorInterceptor implements Interceptor {
    public final Moshi moshi;

    public ApiErrorInterceptor(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            return response;
        }
        PrismaApiErrorDTO error = null;
        // Bodies are parsed only for codes 400 to 500 inclusive. A body that fails to read or
        // parse is logged and treated as absent.
        if (400 <= response.code() && response.code() < 501) {
            try {
                JsonAdapter<PrismaApiErrorDTO> adapter = moshi.adapter(PrismaApiErrorDTO.class);
                ResponseBody body = response.body();
                Intrinsics.checkNotNull(body);
                error = adapter.fromJson(body.string());
            } catch (Throwable ignore) {
                Timber.w("failed to parse error");
                error = null;
            }
        }
        // The body was already read, so the response can be closed. A failure while closing is
        // ignored so the exception below is still thrown.
        try {
            response.close();
        } catch (Throwable ignore) {
        }
        // For example, a 404 with parsed code 17 throws ApiException(404, 17, url), while a 503
        // skips parsing and throws with code 0.
        if (error != null) {
            int statusCode = response.code();
            String url = request.url().toString();
            error.getError();
            throw new ApiException(statusCode, error.getCode(), url);
        }
        int statusCode = response.code();
        String url = request.url().toString();
        throw new ApiException(statusCode, 0, url);
    }
}
