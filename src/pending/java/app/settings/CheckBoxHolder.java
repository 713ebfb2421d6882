/*
 * Pairs the b_2 value fixed at construction with a CheckBoxState that stays null until assigned.
 */
package app.settings;

import state.CheckBoxState;

public final class CheckBoxHolder {
    public final com.google.android.material.checkbox.b_2 checkBox;
    public CheckBoxState checkBoxState;

    public CheckBoxHolder(com.google.android.material.checkbox.b_2 checkBox) {
        this.checkBox = checkBox;
    }
}
