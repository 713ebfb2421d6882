/*
 * Checks that a stop followed at once by a start resumes the session that began five minutes
 * earlier. The stored start time stays as it was, and the stop time ends at zero.
 */
package analytics2;

import static org.junit.Assert.assertEquals;

import com.seltatia.PrismaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    @Test
    public void aReturnWithinAMinuteResumesTheSession() {
        SessionTracker tracker = (SessionTracker) PrismaApplication.Companion.getSessionTracker(RuntimeEnvironment.getApplication());
        long start = System.currentTimeMillis() - 5 * 60_000L;
        // Seeds a session start five minutes back, so a renewed session would show as a different
        // start time.
        tracker.prefs.putLong(start, "PREFS_LAST_SESSION_START_TIME");
        tracker.prefs.putLong(0L, "PREFS_LAST_SESSION_STOP_TIME");

        tracker.onAppStop();
        tracker.onAppStart();
        assertEquals(start, tracker.prefs.getPreferences().getLong("PREFS_LAST_SESSION_START_TIME", 0L));
        // The stop time is expected at the same zero it held before onAppStop, after the quick
        // return.
        assertEquals(0L, tracker.prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", -1L));
    }
}
