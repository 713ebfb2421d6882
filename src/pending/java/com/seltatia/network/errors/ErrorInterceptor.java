package com.seltatia.network.errors;

import DlOD1.DOool;
import DlOD1.QI11O;
import DlOD1.Qo1lI;
import DlOD1.olQOI;

import OQQQO.lD1ol.l00lD.D10ll;
import OQQQO.lD1ol.l00lD.ooQ0D;

import com.seltatia.utils.ResponseUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInterceptor implements olQOI {
    private final ooQ0D moshi;

    public ErrorInterceptor(ooQ0D moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }

    private final ErrorBody parseErrorBody(QI11O response) throws IOException {
        int code = response.l1QID();
        // Only status codes from 400 to 500 inclusive get a body parsed. For example, 503 returns
        // null here and leads to the generic exception.
        if (400 > code || 500 < code) {
            return null;
        }
        try {
            D10ll adapter = this.moshi.IQlll(ErrorBody.class);
            DOool body = response.IQlll();
            Intrinsics.checkNotNull(body);
            return (ErrorBody) adapter.IQlll(body.oQO10());
        } catch (Throwable th) {
            lOOOQ.l00lD.DlIOO.l1QID("failed to parse error");
            return null;
        }
    }

    @Override
    public QI11O IQlll(olQOI.DlIOO chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Qo1lI request = chain.Q1lQQ();
        QI11O response = chain.IQlll(request);
        Intrinsics.checkNotNullExpressionValue(response, "response");
        // When QDIoD() is true the response passes through untouched. Otherwise this method always
        // throws an ApiException.
        if (response.QDIoD()) {
            return response;
        }
        ErrorBody errorBody = parseErrorBody(response);
        // Closed only after the body has been parsed. The status code and URL are still read from
        // the objects afterwards.
        ResponseUtils.close(response);
        if (errorBody != null) {
            int code = response.l1QID();
            String url = request.oIDQl().toString();
            throw new ApiException(code, url, errorBody.getMessage(), errorBody.getCode());
        }
        int statusCode = response.l1QID();
        String requestUrl = request.oIDQl().toString();
        throw new ApiException(statusCode, requestUrl, "", 0);
    }
}
