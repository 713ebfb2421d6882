/*
 * Holds the two widgets of a button panel, a plain image button and a progress floating button, so
 * callers reach both through final fields.
 */
package app.onboarding.binding;

import android.widget.ImageButton;

import com.seltatia.widgets.ProgressFloatingButton;

public final class ButtonPanelBinding {
    public final ImageButton button;
    public final ProgressFloatingButton progressButton;

    public ButtonPanelBinding(ImageButton imageButton, ProgressFloatingButton progressFloatingButton) {
        this.button = imageButton;
        this.progressButton = progressFloatingButton;
    }
}
