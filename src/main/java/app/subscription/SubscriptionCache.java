/*
 * Keeps the server's last subscription answer in memory and in a private preferences file, as
 * Moshi JSON plus a separate subscribed flag. The JSON is read lazily on first access, and
 * setSubscription replaces both the memory copy and the disk copy. isSubscribed needs the stored
 * answer, its valid flag and the boolean flag to agree, then checks the expiration that
 * getExpirationCalendar parses. Every public method is synchronized on the instance, so the lazy
 * load and the writes do not interleave.
 */
package app.subscription;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.api.subscription.SubscriptionDto;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The subscription the app's server last reported for this user, kept in preferences. Only an answer
 * of the server (which verifies the store purchase) sets it; nothing here grants premium by itself.
 */
public final class SubscriptionCache {
    private static final String PREFS_NAME = "subscription_cache";
    private static final String KEY_SUBSCRIPTION = "subscription";
    private static final String KEY_SUBSCRIBED = "subscribed";
    /**
     * The patterns are tried in this order. The ones without a zone are read as UTC. A value with
     * seconds and a zone but no milliseconds fails the first pattern and matches the second.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
    };

    private final SharedPreferences preferences;
    private final JsonAdapter<SubscriptionDto> adapter;
    private SubscriptionDto subscription;
    /**
     * Set before the read, so a missing or unreadable entry is looked up only once per instance,
     * and subscription then stays null.
     */
    private boolean loaded;

    public SubscriptionCache(Context context, Moshi moshi) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.adapter = moshi.adapter(SubscriptionDto.class);
    }

    public synchronized SubscriptionDto getSubscriptionDto() {
        if (!loaded) {
            loaded = true;
            String json = preferences.getString(KEY_SUBSCRIPTION, null);
            if (json != null) {
                try {
                    subscription = adapter.fromJson(json);
                } catch (Exception e) {
                    // JSON that Moshi cannot read is removed together with the flag, so
                    // isSubscribed gives false and the same text is not parsed again on a later
                    // start.
                    preferences.edit().remove(KEY_SUBSCRIPTION).remove(KEY_SUBSCRIBED).apply();
                    subscription = null;
                }
            }
        }
        return subscription;
    }

    /**
     * Stores the server's answer (null forgets it); the subscribed flag follows the answer's validity.
     */
    public synchronized void setSubscription(SubscriptionDto dto) {
        loaded = true;
        subscription = dto;
        SharedPreferences.Editor editor = preferences.edit();
        if (dto == null) {
            editor.remove(KEY_SUBSCRIPTION);
        } else {
            editor.putString(KEY_SUBSCRIPTION, adapter.toJson(dto));
        }
        // The flag is rewritten on every store, so a null or invalid answer clears it even if
        // setSubscribed had set it earlier.
        editor.putBoolean(KEY_SUBSCRIBED, dto != null && Boolean.TRUE.equals(dto.isValid()));
        editor.apply();
    }

    public synchronized void setSubscribed(boolean subscribed) {
        // Only the flag changes, not the cached answer. Because isSubscribed also checks the
        // answer's valid flag, true here cannot make it return true on its own.
        preferences.edit().putBoolean(KEY_SUBSCRIBED, subscribed).apply();
    }

    /**
     * True only while the stored server answer says the subscription is valid and has not expired.
     */
    public synchronized boolean isSubscribed() {
        SubscriptionDto dto = getSubscriptionDto();
        // A flag that was never written counts as false.
        if (dto == null || !Boolean.TRUE.equals(dto.isValid()) || !preferences.getBoolean(KEY_SUBSCRIBED, false)) {
            return false;
        }
        Calendar expiration = getExpirationCalendar();
        // A missing or unparseable expiration counts as not expired. Otherwise the instant must
        // lie strictly after now, so a subscription ending at this very moment already gives
        // false.
        return expiration == null || expiration.after(Calendar.getInstance());
    }

    public synchronized Calendar getExpirationCalendar() {
        SubscriptionDto dto = getSubscriptionDto();
        String date = dto == null ? null : dto.getExpirationDate();
        if (date == null || date.isEmpty()) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // With non-lenient parsing, out-of-range fields such as month 13 fail here instead of
            // rolling over into the next year.
            format.setLenient(false);
            try {
                // parse reads from the start and may leave trailing text unread, so a shorter
                // pattern can still match the front of a longer value.
                Date parsed = format.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parsed);
                return calendar;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
