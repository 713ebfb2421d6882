/*
 * Fixed lookup table that maps ChangeType constants to small switch case numbers, built once when
 * the class is loaded.
 */
package com.seltatia.library.ui;

import com.seltatia.library.data.ChangeType;

// Case indices for switches over ChangeType
public final class ActionSwitchMap {
    /**
     * Indexed by ordinal: ADD maps to 1 and REMOVE to 2, while any other constant keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$prisma$library$data$ChangeType = new int[ChangeType.values().length];

    static {
        $SwitchMap$com$prisma$library$data$ChangeType[ChangeType.ADD.ordinal()] = 1;
        $SwitchMap$com$prisma$library$data$ChangeType[ChangeType.REMOVE.ordinal()] = 2;
    }
}
