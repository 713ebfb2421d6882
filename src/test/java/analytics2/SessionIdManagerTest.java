/*
 * Checks how SessionIdManager.startSession handles a repeated start. A repeated start keeps the
 * stored SESSION_ID and the SESSION_PURCHASE_SCREEN flag. Once the stored SESSION_TIMESTAMP is
 * older than SESSION_TIMEOUT_MILLIS, the next start writes a new id and clears the flag back to
 * false.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionIdManagerTest {

    @Test
    public void sessionIdIsKeptForFiveMinutesThenRenewed() {
        SessionIdManager manager = new SessionIdManager(RuntimeEnvironment.getApplication());
        manager.startSession();
        String first = manager.prefs.getString("SESSION_ID", null);
        assertNotNull(first);
        // The flag is set by hand so the test can see whether each later start keeps it or clears
        // it.
        manager.prefs.edit().putBoolean("SESSION_PURCHASE_SCREEN", true).apply();

        manager.startSession();
        assertEquals(first, manager.prefs.getString("SESSION_ID", null));
        assertEquals(true, manager.prefs.getBoolean("SESSION_PURCHASE_SCREEN", false));

        long created = manager.prefs.getLong("SESSION_TIMESTAMP", 0);
        // Moves the creation time back by the timeout plus one millisecond, so the next start
        // finds the session expired without the test having to wait.
        manager.prefs.edit().putLong("SESSION_TIMESTAMP", created - SessionIdManager.SESSION_TIMEOUT_MILLIS - 1).apply();
        manager.startSession();
        assertNotEquals(first, manager.prefs.getString("SESSION_ID", null));
        assertEquals(false, manager.prefs.getBoolean("SESSION_PURCHASE_SCREEN", true));
    }
}
