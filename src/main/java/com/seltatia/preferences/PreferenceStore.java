/*
 * Keeps app settings in one private SharedPreferences file, with typed getters and setters for
 * numbers, strings, string sets and booleans. Objects and lists are stored as JSON strings built
 * by Moshi adapters for the given class. Every write opens an editor and calls apply(), so the
 * value is visible to later reads at once, while the disk write happens in the background. The
 * object and list readers return null for an absent key. On any exception while reading, they
 * remove the key and return null, so the next read sees an absent key.
 */
package com.seltatia.preferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public final class PreferenceStore {
    /**
     * Every instance opens the file with this name, so all instances read and write the same
     * store.
     */
    private static String prefsName = "Prisma";
    private final Moshi moshi;
    private final SharedPreferences preferences;

    static {
        // The Companion instance is created and then discarded; it holds no state.
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Inject
    public PreferenceStore(Context context, Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        this.moshi = moshi;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…HE, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public final void putInt(String propertyName, int value) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        // apply() updates the in-memory copy immediately, so getInt right after sees the new value
        // even before it reaches disk.
        this.preferences.edit().putInt(propertyName, value).apply();
    }

    public final int getInt(String propertyName, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        return this.preferences.getInt(propertyName, defaultValue);
    }

    public final void putLong(String propertyName, long value) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        this.preferences.edit().putLong(propertyName, value).apply();
    }

    public final long getLong(String propertyName, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        return this.preferences.getLong(propertyName, defaultValue);
    }

    public final void putString(String propertyName, String value) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        this.preferences.edit().putString(propertyName, value).apply();
    }

    public final String getString(String propertyName, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        String string = this.preferences.getString(propertyName, defaultValue);
        // If the platform returns null, defaultValue is used instead, so the result is null only
        // when defaultValue is null.
        return string == null ? defaultValue : string;
    }

    public final void putStringSet(String propertyName, Set<String> value) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.preferences.edit().putStringSet(propertyName, value).apply();
    }

    public final Set<String> getStringSet(String propertyName) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        // A missing key gives an empty set, never null.
        Set<String> stringSet = this.preferences.getStringSet(propertyName, Collections.emptySet());
        if (stringSet == null) {
            stringSet = Collections.emptySet();
            Intrinsics.checkExpressionValueIsNotNull(stringSet, "emptySet()");
        }
        return stringSet;
    }

    public final void putBoolean(String propertyName, boolean value) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        this.preferences.edit().putBoolean(propertyName, value).apply();
    }

    public final boolean getBoolean(String propertyName, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
        return this.preferences.getBoolean(propertyName, defaultValue);
    }

    public final <T> T getObject(String name, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // An absent key returns null without any adapter lookup or parsing.
        if (!this.preferences.contains(name)) {
            return null;
        }
        try {
            // Any failure from here on, such as the ClassCastException getString throws when the
            // key was written by putInt, ends in the catch below, which removes the key.
            JsonAdapter adapter = this.moshi.adapter((Class) clazz);
            String string = this.preferences.getString(name, null);
            if (string != null) {
                return (T) adapter.fromJson(string);
            }
            // This is reached only if the key disappeared after the contains check; the exception
            // thrown here is caught below like a parse failure.
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            // Unreadable stored value: drop it
            this.preferences.edit().remove(name).apply();
            return null;
        }
    }

    public final <T> void putObject(String name, T value, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // A null value is written as the JSON text null, which getObject reads back as null while
        // contains still reports true.
        this.preferences.edit().putString(name, this.moshi.adapter((Class) clazz).toJson(value)).apply();
    }

    public final <T> void putList(String name, List<? extends T> list, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // Builds the type List<clazz> so that Moshi picks a list adapter whose elements use the
        // adapter for clazz; for example, String.class gives List<String>.
        ParameterizedType listType = Types.newParameterizedType(List.class, clazz);
        this.preferences.edit().putString(name, this.moshi.adapter(listType).toJson(list)).apply();
    }

    public final <T> List<T> getList(String name, Class<T> clazz) {
        String value = "";
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        if (this.preferences.contains(name)) {
            try {
                ParameterizedType listType = Types.newParameterizedType(List.class, clazz);
                String string = this.preferences.getString(name, "");
                if (string != null) {
                    value = string;
                }
                Intrinsics.checkExpressionValueIsNotNull(value, "preferences.getString(name, \"\") ?: \"\"");
                // The result can also be null when the stored JSON is the text null; a parse
                // failure goes to the catch, which removes the key.
                return (List) this.moshi.adapter(listType).fromJson(value);
            } catch (Exception e) {
                // Unreadable stored value: drop it
                this.preferences.edit().remove(name).apply();
            }
        }
        // Both an absent key and an unreadable value that was just removed end here.
        return null;
    }

    public final boolean contains(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // This is true for keys written by any of the typed put methods, not only by putObject or
        // putList.
        return this.preferences.contains(name);
    }
}
