package app.network2;

import java.io.IOException;

/**
 * Carries the HTTP status, the server error code (0 when none was parsed) and the URL. Being an
 * IOException, it can be thrown out of OkHttp interceptors.
 */
public final class ApiException extends IOException {
    public final int statusCode;
    public final String url;
    public final int errorCode;

    public ApiException(int statusCode, int errorCode, String url) {
        this.statusCode = statusCode;
        this.url = url;
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        int statusCode = this.statusCode;
        String url = this.url;
        StringBuilder sb = new StringBuilder();
        sb.append("Api call to ");
        sb.append(url);
        sb.append(" failed with status:");
        sb.append(statusCode);
        return sb.toString();
    }
}
