package app.signin;

/**
 * The signed-in session: auth token, user id and auth type.
 */
public interface AuthGateway {

    String getAuthToken();

    String getUserId();

    String getAuthType();

    boolean isLoggedIn();

    void setAuthToken(String authToken);

    void setUserId(String userId);

    void setAuthType(String authType);
}
