/*
 * Supplies two extension schemas as static singletons: one is always constructed, and the other is
 * loaded reflectively from the full protobuf runtime once, at class initialization.
 */
package com.google.android.gms.internal.firebase_perf;

final class Q1lol {
    private static final ODIl0<?> oIoII = new Ioo0l();
    private static final ODIl0<?> l011D = DIQoI();

    // The full-runtime schema is optional; null when only the lite runtime is present.
    private static ODIl0<?> DIQoI() {
        try {
            Object newInstance = Class.forName("com.google.protobuf.ExtensionSchemaFull")
                .getDeclaredConstructor().newInstance();
            return (ODIl0) newInstance;
        } catch (Exception e) {
            return null;
        }
    }

    static ODIl0<?> oIoII() {
        return oIoII;
    }

    static ODIl0<?> l011D() {
        if (l011D != null) {
            return l011D;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
}
