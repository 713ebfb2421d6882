/*
 * Hands out one shared do-nothing action, so empty() returns the same instance on every call.
 */
package com.seltatia.functions;

import com.seltatia.common.Action;

public final class Actions {
    private static final Action EMPTY = new NoOpAction();

    private Actions() {
    }

    public static Action empty() {
        return EMPTY;
    }
}
