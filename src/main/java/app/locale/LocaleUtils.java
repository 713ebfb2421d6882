/*
 * Helpers for parsing BCP 47 language tags and for deciding whether two locales count as the same,
 * first by language and then by script or country.
 */
package app.locale;

import java.util.Locale;

public abstract class LocaleUtils {

    public static final Locale[] pseudoLocales = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocale(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }

        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }

        // Pseudo-locales such as en-XA match only an exactly equal locale, which the first check
        // already handled.
        for (Locale pseudoLocale : pseudoLocales) {
            if (pseudoLocale.equals(locale1)) {
                return false;
            }
        }

        for (Locale pseudoLocale : pseudoLocales) {
            if (pseudoLocale.equals(locale2)) {
                return false;
            }
        }

        // With equal languages, likely-script expansion decides. zh-TW gives Hant and zh-CN gives
        // Hans, so they differ; when no script is found, a first locale without a country matches
        // any country.
        String scriptString1 = androidx.core.text.ICUCompat.maximizeAndGetScript(locale1);
        if (scriptString1.isEmpty()) {
            String country1 = locale1.getCountry();
            return country1.isEmpty() || country1.equals(locale2.getCountry());
        } else {
            String scriptString2 = androidx.core.text.ICUCompat.maximizeAndGetScript(locale2);
            return scriptString1.equals(scriptString2);
        }
    }
}
