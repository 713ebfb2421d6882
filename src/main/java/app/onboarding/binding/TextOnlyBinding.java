/*
 * Holds one TextView as label, and the constructor stores it unchanged.
 */
package app.onboarding.binding;

import android.widget.TextView;

public final class TextOnlyBinding {
    public final TextView label;

    public TextOnlyBinding(TextView textView) {
        this.label = textView;
    }
}
