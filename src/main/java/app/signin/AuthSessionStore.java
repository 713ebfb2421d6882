/*
 * Keeps the sign-in session in a PreferenceCache under fixed PREFS_AUTH_* keys and mirrors the
 * user id to Firebase Analytics. The getters turn a missing or null value into an empty string.
 * isLoggedIn counts a session only when both the user id and the token are non-empty.
 */
package app.signin;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceCache;

public final class AuthSessionStore implements AuthGateway {
    public final Context context;
    public final PreferenceCache preferenceCache;
    public final Lazy analytics;

    public AuthSessionStore(Context context, PreferenceCache preferenceCache) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceCache, "preferenceCache");
        this.context = context;
        this.preferenceCache = preferenceCache;
        // Lazy holds off FirebaseAnalytics.getInstance until setUserId first needs it, so building
        // this store does no analytics work.
        this.analytics = LazyKt.lazy(() -> FirebaseAnalytics.getInstance(context));
    }

    public final PreferenceCache getPreferences() {
        return this.preferenceCache;
    }

    public final String getAuthToken() {
        String string = this.preferenceCache.getString("PREFS_AUTH_TOKEN", "");
        // The default "" covers a missing key, and this check also turns a null returned by the
        // cache into "". Callers therefore never see null.
        return string != null ? string : "";
    }

    public final String getUserId() {
        String string = this.preferenceCache.getString("PREFS_AUTH_USER_ID", "");
        return string != null ? string : "";
    }

    public final String getAuthType() {
        String string = this.preferenceCache.getString("PREFS_AUTH_TYPE", "");
        return string != null ? string : "";
    }

    public final boolean isLoggedIn() {
        // Both must be non-empty: a stored user id with an empty token counts as signed out.
        return this.getUserId().length() > 0 && this.getAuthToken().length() > 0;
    }

    public final void setAuthToken(String authToken) {
        // This setter rejects null, while setAuthType passes null on to the cache unchecked.
        Intrinsics.checkNotNullParameter(authToken, "value");
        this.preferenceCache.putString("PREFS_AUTH_TOKEN", authToken);
    }

    public final void setAuthType(String authType) {
        this.preferenceCache.putString("PREFS_AUTH_TYPE", authType);
    }

    public final void saveAuthType(String authType) {
        setAuthType(authType);
    }

    /** The email the sign-in key was sent to. */
    public final void saveEmail(String email) {
        this.preferenceCache.putString("PREFS_AUTH_EMAIL", email);
    }

    /** The sign-in key typed by the user. */
    public final void saveKey(String key) {
        this.preferenceCache.putString("PREFS_AUTH_KEY", key);
    }

    public final void saveToken(String token) {
        setAuthToken(token);
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "value");
        this.preferenceCache.putString("PREFS_AUTH_USER_ID", userId);
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.analytics.getValue();
        // Turning an empty id into null only chooses the fallback below. The stored preference
        // keeps the empty string.
        if (userId.length() <= 0) {
            userId = null;
        }
        // An empty user id is reported as a single space.
        firebaseAnalytics.setUserProperty("account_id", userId == null ? " " : userId);
    }
}
