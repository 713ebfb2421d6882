/*
 * Returns protobuf's empty ExtensionRegistry through reflection when that class is present, and
 * the OlII1.DD0I1 fallback when it is absent or the call or cast throws.
 */
package com.google.android.gms.internal.clearcut;

final class DlolI {
    /**
     * Looked up once at class load; null when the class is absent.
     */
    private static final Class<?> DD0I1 = DD0I1();

    public static OlII1 oo1lD() {
        if (DD0I1 != null) {
            try {
                return (OlII1) DD0I1.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception unused) {
            }
        }
        return OlII1.DD0I1;
    }

    private static Class<?> DD0I1() {
        try {
            return Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
