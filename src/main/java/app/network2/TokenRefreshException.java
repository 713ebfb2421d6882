package app.network2;

import java.io.IOException;

/**
 * The server refused to refresh the auth token (HTTP 401); the session has to be signed in again.
 */
public final class TokenRefreshException extends IOException {
    public TokenRefreshException(String message) {
        super(message);
    }
}
