/*
 * Measures app usage across stops and restarts with start and stop timestamps in preferences.
 * onAppStart records a start. onAppStop records the first stop time. At the next start, a gap
 * longer than one minute finalizes the old session; a shorter gap clears the stop time, so the
 * session continues. Finalized sessions add to a count and a minute total. The next onAppStop
 * reports these as "offline_mode" and resets them, so each report covers sessions finished before
 * that stop.
 */
package analytics2;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import kotlin.collections.MapsKt;
import prefs.PreferenceCache;
import kotlin.Pair;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Keeps track of active and inactive sessions for analytics purposes. */
public final class SessionTracker implements SessionListener {
  /**
   * This is the largest gap between stop and start that still counts as one session.
   */
  public static final long SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1L);
  public final PreferenceCache prefs;

  public SessionTracker(PreferenceCache prefs) {
    this.prefs = prefs;
  }

  /**
   * The session is counted only when stop is after start. Minutes are rounded down, so 150 000 ms
   * adds 1 to the count and 2 to the duration, while a session under a minute is dropped.
   */
  public final void finalizeSession() {
    if (prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", 0L) > prefs.getPreferences().getLong("PREFS_LAST_SESSION_START_TIME", 0L)) {
      long elapsedTimeInMilliseconds = prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", 0L) - prefs.getPreferences().getLong("PREFS_LAST_SESSION_START_TIME", 0L);
      int elapsedTimeInMinutes = (int)TimeUnit.MILLISECONDS.toMinutes(elapsedTimeInMilliseconds);
      if (elapsedTimeInMinutes > 0) {
        // putInt takes the value first and the key second.
        prefs.putInt(prefs.getInt("PREFS_SESSIONS_COUNT") + 1, "PREFS_SESSIONS_COUNT");
        prefs.putInt(prefs.getInt("PREFS_SESSIONS_DURATION") + elapsedTimeInMinutes, "PREFS_SESSIONS_DURATION");
      }
    }

    // Both timestamps are cleared even when nothing was counted, so the next start begins fresh.
    prefs.putLong(0L, "PREFS_LAST_SESSION_START_TIME");
    prefs.putLong(0L, "PREFS_LAST_SESSION_STOP_TIME");
  }

  public final void onAppStop() {
    // The stop time is set only for a started session that has no stop yet, so repeated stops keep
    // the earliest one.
    if (prefs.getPreferences().getLong("PREFS_LAST_SESSION_START_TIME", 0L) != 0L && prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", 0L) == 0L) {
      prefs.putLong(System.currentTimeMillis(), "PREFS_LAST_SESSION_STOP_TIME");
    }

    if (prefs.getInt("PREFS_SESSIONS_COUNT") > 0 && prefs.getInt("PREFS_SESSIONS_DURATION") > 0) {
      int count = prefs.getInt("PREFS_SESSIONS_COUNT");
      int duration = prefs.getInt("PREFS_SESSIONS_DURATION");
      Map block = MapsKt.mapOf(new Pair("sessions", String.valueOf(count)), new Pair("min", String.valueOf(duration)));
      (new ObjectHolder("offline_mode", block, DestinationNames.firebaseAmplitudeList, 8)).sendAnalyticsEvent();
    }

      // The totals are reset whether or not they were reported.
      prefs.putInt(0, "PREFS_SESSIONS_COUNT");
      prefs.putInt(0, "PREFS_SESSIONS_DURATION");
  }

  public final void onAppStart() {
    long timeNow = System.currentTimeMillis();
    if (prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", 0L) != 0L) {
      long timeSinceStop = timeNow - prefs.getPreferences().getLong("PREFS_LAST_SESSION_STOP_TIME", 0L);
      if (timeSinceStop > SESSION_TIMEOUT_MILLIS) {
        finalizeSession();
        prefs.putLong(timeNow, "PREFS_LAST_SESSION_START_TIME");
      } else {
        prefs.putLong(0L, "PREFS_LAST_SESSION_STOP_TIME");
      }
    } else if (prefs.getPreferences().getLong("PREFS_LAST_SESSION_START_TIME", 0L) == 0L) {
        prefs.putLong(timeNow, "PREFS_LAST_SESSION_START_TIME");
    }
  }
}
