/*
 * Bundles a filter seek bar with its title, subtitle and icon views. The constructor takes the
 * seek bar first, then title, subtitle and icon, and stores each reference as given.
 */
package app.onboarding.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.seltatia.widgets.FilterSeekBar;

public final class FilterSeekBarBinding {
    public final FilterSeekBar filterSeekBar;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public FilterSeekBarBinding(FilterSeekBar filterSeekBar, TextView titleView, TextView subtitleView, ImageView iconView) {
        this.filterSeekBar = filterSeekBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }
}
