/*
 * Unchecked exception that records an HTTP status, URL, response body and numeric error code.
 * getMessage uses only URL and status, e.g. "Api call to /a failed with status:404", and ignores
 * body and code.
 */
package com.seltatia.infrastructure.network;

public class ApiException extends RuntimeException {
    private final String body;
    private final int status;
    private final String url;
    private final int errorCode;

    public ApiException(int status, String url, String body, int errorCode) {
        this.status = status;
        this.url = url;
        this.body = body;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return "Api call to " + url + " failed with status:" + status;
    }

    public String getBody() {
        return body;
    }
}
