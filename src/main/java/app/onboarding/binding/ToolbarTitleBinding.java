/*
 * Holds a LinearLayout, a Toolbar and a title TextView in final fields. The constructor takes them
 * in layout, title, toolbar order and stores each.
 */
package app.onboarding.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTitleBinding {
    public final LinearLayout layout;
    public final Toolbar toolbar;
    public final TextView titleView;

    public ToolbarTitleBinding(LinearLayout linearLayout, TextView textView, Toolbar toolbar, int i) {
        this.layout = linearLayout;
        this.titleView = textView;
        this.toolbar = toolbar;
    }
}
