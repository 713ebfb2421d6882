/*
 * Declares two overloaded inject methods, one per activity type, and Java picks the overload from
 * the argument's static type.
 */
package com.seltatia.editor;

import com.seltatia.adjustment.ui.AdjustmentActivity;
import com.seltatia.background.BackgroundReplacementActivity;

public interface ActivityInjector {
    void inject(AdjustmentActivity adjustmentActivity);

    void inject(BackgroundReplacementActivity backgroundReplacementActivity);
}
