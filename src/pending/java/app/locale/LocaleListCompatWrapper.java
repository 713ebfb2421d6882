/*
 * Wraps an android LocaleList behind LocaleListCore, built either empty or from a comma-separated
 * tag string, and forwards indexing, size, equality, hashing and text to the wrapped list.
 */
package app.locale;

import java.util.Locale;

public final class LocaleListCompatWrapper {
    public final LocaleListCore impl;
    public static final LocaleListCompatWrapper EMPTY = new LocaleListCompatWrapper(new LocaleListImpl(LocaleListFactory.create()));

    public LocaleListCompatWrapper(LocaleListImpl locales) {
        impl = locales;
    }

    public static LocaleListCompatWrapper forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            // Null and empty input share the one EMPTY instance instead of building a new list.
            return EMPTY;
        } else {
            // The -1 limit keeps trailing empty pieces, so "en,fr," gives three tags; each piece
            // is parsed as it stands, with no trimming.
            String[] tags = str.split(",", -1);
            int length = tags.length;
            Locale[] locales = new Locale[length];
            for (int i = 0; i < length; i++) {
                locales[i] = LocaleUtils.parseLocale(tags[i]);
            }
            return new LocaleListCompatWrapper(new LocaleListImpl(LocaleListFactory.create(locales)));
        }
    }

    public final Locale get(int index) {
        return ((LocaleListImpl) impl).localeList.get(index);
    }

    public final int size() {
        return ((LocaleListImpl) impl).localeList.size();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleListCompatWrapper && impl.equals(((LocaleListCompatWrapper) obj).impl));
    }

    @Override
    public final int hashCode() {
        return impl.hashCode();
    }

    @Override
    public final String toString() {
        return impl.toString();
    }
}
