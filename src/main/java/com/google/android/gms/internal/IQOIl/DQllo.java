/*
 * Exposes the platform line separator, read once when the class initializes.
 */
package com.google.android.gms.internal.IQOIl;

public final class DQllo {
    public static final String Oo1ll = System.getProperty("line.separator");
}
