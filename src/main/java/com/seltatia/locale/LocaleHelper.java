/*
 * Reads a saved language index from app-private shared preferences and, when the index is above
 * zero, returns a context configured for the matching locale. In that case it also makes the
 * locale the process-wide default. Index 0 stands for the device default and returns the given
 * context unchanged. Callers get the helper through the single INSTANCE, since the constructor is
 * private.
 */
package com.seltatia.locale;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREFS_DEBUG", Context.MODE_PRIVATE);
    }

    public final int getSavedLanguage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return prefs(context).getInt("PREFS_DEBUG_CURRENT_LANG", 0);
    }

    public final Context applyLanguage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int selectedLanguageIndex = getSavedLanguage(context);
        // The lookup runs before the zero check, so a stored value outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException even though index 0 uses nothing from the array.
        Locale selectedLocale = SUPPORTED_LOCALES[selectedLanguageIndex];
        Context result = context;
        if (selectedLanguageIndex > 0) {
            Locale.setDefault(selectedLocale);
            Configuration config = new Configuration();
            config.setLocale(selectedLocale);
            // LocaleList exists only from API 24 (N), so older versions get only the
            // Locale.setDefault above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.setDefault(new LocaleList(selectedLocale));
            }
            result = context.createConfigurationContext(config);
            Intrinsics.checkNotNullExpressionValue(result, "context.createConfigurationContext(config)");
        }
        return result;
    }

    /**
     * A position in this array is the stored index. Slot 0 is the default locale read once at
     * class initialisation, so later setDefault calls do not change it.
     */
    private static final Locale[] SUPPORTED_LOCALES = new Locale[]{Locale.getDefault(), Locale.ENGLISH,
            new Locale("ru", "RU"), Locale.CHINA, new Locale("aa")};
}
