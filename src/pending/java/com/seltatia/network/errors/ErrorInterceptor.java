/*
 * An OkHttp interceptor that lets successful responses through and turns every other response into
 * an ApiException. For a failed response it first tries to parse the body as an ErrorBody with
 * Moshi, then closes the response, then throws. The exception carries the status code and URL,
 * plus the parsed message and code when parsing worked, or an empty message and code 0 when it did
 * not.
 */
package com.seltatia.network.errors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.seltatia.utils.ResponseUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInterceptor implements Interceptor {
    private final Moshi moshi;

    public ErrorInterceptor(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    private final ErrorBody parseErrorBody(Response response) throws IOException {
        int code = response.code();
        // Only codes from 400 to 500 inclusive are parsed; for example, 503 returns null and ends
        // up with the empty message and code 0.
        if (400 > code || 500 < code) {
            return null;
        }
        try {
            JsonAdapter adapter = this.moshi.adapter(ErrorBody.class);
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            return (ErrorBody) adapter.fromJson(body.string());
        } catch (Throwable th) {
            timber.log.Timber.w("failed to parse error");
            return null;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response response = chain.proceed(request);
        Intrinsics.checkNotNullExpressionValue(response, "response");
        if (response.isSuccessful()) {
            return response;
        }
        ErrorBody errorBody = parseErrorBody(response);
        // The response is closed only after parsing, because reading the body needs it open; the
        // status code stays readable afterwards.
        ResponseUtils.close(response);
        if (errorBody != null) {
            int code = response.code();
            String url = request.url().toString();
            throw new ApiException(code, url, errorBody.getMessage(), errorBody.getCode());
        }
        int statusCode = response.code();
        String requestUrl = request.url().toString();
        throw new ApiException(statusCode, requestUrl, "", 0);
    }
}
