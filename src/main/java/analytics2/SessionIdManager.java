/*
 * Keeps a random session ID in a private preferences file and issues a new one when the stored
 * session is older than five minutes.
 */
package analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class SessionIdManager {

  public final SharedPreferences prefs;

  public static final long SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5);

  public SessionIdManager(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

    SharedPreferences sharedPreferences = context.getSharedPreferences("session_tracker", 0);

    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");

    this.prefs = sharedPreferences;
  }

  /**
   * The first call always creates a new ID, because the missing timestamp reads as 0. The
   * timestamp is written only when a new ID is issued, so the five minutes count from the
   * session's start, not from the latest call.
   */
  public final void startSession() {
    long currentTime = System.currentTimeMillis();
    long lastSessionTime = prefs.getLong("SESSION_TIMESTAMP", 0);
    if (currentTime - lastSessionTime > SESSION_TIMEOUT_MILLIS)
      prefs.edit()
              .putString("SESSION_ID", UUID.randomUUID().toString())
              .putLong("SESSION_TIMESTAMP", System.currentTimeMillis())
              .putBoolean("SESSION_PURCHASE_SCREEN", false)
              .apply();

  }
}
