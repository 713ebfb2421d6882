/*
 * Wraps one private SharedPreferences file with typed accessors and stores objects as Moshi JSON
 * strings. Each write opens its own editor and calls apply, so the new value can be read at once
 * while the disk write happens later. A key written by the class-taking put must be read back by
 * get with the same class.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.api.subscription.AvailableSubscriptionJson;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

/**
 * The app's key-value store: one SharedPreferences file, with objects kept as Moshi JSON.
 * Note the value-first order of putInt/putLong.
 */
public final class PreferenceCache {
    private static final String PREFS_NAME = "Prisma";
    private final SharedPreferences preferences;
    private final Moshi moshi;

    public PreferenceCache(Context context, Moshi moshi) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.moshi = moshi;
    }

    /**
     * getPreferences and sharedPreferences return the same instance, so edits through either one
     * reach the same file.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences sharedPreferences() {
        return preferences;
    }

    public Moshi getMoshi() {
        return moshi;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same to callers.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(long value, String key) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /** Returns null when the key is missing; an unreadable value is dropped. */
    public <T> T get(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return moshi.adapter(clazz).fromJson(json);
        } catch (Exception e) {
            // Any exception from the adapter removes the stored key, so later reads return null
            // instead of failing on the same bad JSON again.
            preferences.edit().remove(key).apply();
            return null;
        }
    }

    public <T> void put(String key, T value, Class<T> clazz) {
        preferences.edit().putString(key, moshi.adapter(clazz).toJson(value)).apply();
    }

    public void cacheAvailableSubscriptions(List<AvailableSubscriptionJson> subscriptions) {
        // The adapter is built from a parameterized type because a plain Class cannot carry the
        // list's element type. The whole list is stored as one JSON array under a fixed key.
        String json = moshi.<List<AvailableSubscriptionJson>>adapter(
                Types.newParameterizedType(List.class, AvailableSubscriptionJson.class)).toJson(subscriptions);
        preferences.edit().putString("PREF_AVAILABLE_SUBSCRIPTIONS", json).apply();
    }
}
