/*
 * Holds an android LocaleList and takes its equality, hash and text from it, so two wrappers over
 * equal lists compare equal; the constructor's argument must be a LocaleList.
 */
package app.locale;

import android.os.LocaleList;

public final class LocaleListImpl implements LocaleListCore {
    public final LocaleList localeList;

    public LocaleListImpl(Object list) {
        this.localeList = (LocaleList) list;
    }

    @Override
    public final boolean equals(Object obj) {
        return localeList.equals(((LocaleListImpl) ((LocaleListCore) obj)).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
