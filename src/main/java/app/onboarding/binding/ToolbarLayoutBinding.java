/*
 * Pairs a LinearLayout with a Toolbar in final fields, and the constructor stores both references
 * as given.
 */
package app.onboarding.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarLayoutBinding {
    public final LinearLayout layout;
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(LinearLayout linearLayout, Toolbar toolbar, int i) {
        this.layout = linearLayout;
        this.toolbar = toolbar;
    }
}
