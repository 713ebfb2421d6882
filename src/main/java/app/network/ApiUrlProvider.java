package app.network;

/**
 * Gives the base URL of the app's API.
 */
public interface ApiUrlProvider {
    String getApiUrl();
}
