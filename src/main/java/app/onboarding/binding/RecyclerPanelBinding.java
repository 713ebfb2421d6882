/*
 * Groups a RecyclerView with a title, an icon and a subtitle view for a list panel. The
 * constructor takes them in recycler, title, icon, subtitle order and stores each unchanged.
 */
package app.onboarding.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public RecyclerPanelBinding(RecyclerView recyclerView, TextView titleView, ImageView iconView, TextView subtitleView) {
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
