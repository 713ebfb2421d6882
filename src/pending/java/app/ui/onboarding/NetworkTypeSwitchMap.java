/*
 * Builds, once at class load, a table sized to the ConnectionType constants in which slot 0 holds
 * 1 and every other slot holds 0. If the WIFI field cannot be resolved, NoSuchFieldError is
 * swallowed and the table stays all zero.
 */
package app.ui.onboarding;

import app.network.ConnectionType;

public abstract class NetworkTypeSwitchMap {
    // Maps connection type ordinals to switch case indices.
    public static final int[] $SwitchMap$app$network$ConnectionType;

    static {
        int[] iArr = new int[ConnectionType.values().length];
        try {
            ConnectionType wifi = ConnectionType.WIFI;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$network$ConnectionType = iArr;
    }
}
