package consent;

/**
 * Outcome of a consent request: SUCCESS only when the server answers status "ok".
 */
public enum ConsentResult {
    SUCCESS,
    FAILURE
}
