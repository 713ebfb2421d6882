package consent;

import io.reactivex.Single;

/**
 * Sends the user's save-photos consent choice to the server.
 */
public interface ConsentService {
    Single sendConsent();

    Single updateConsent(boolean result);
}
