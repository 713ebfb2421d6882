/*
 * Abstract LinearLayout for one tab's view. Subclasses report their content size, bind a Tab, add
 * child views, reset, initialise with a Context, refresh, update a text and icon pair with a flag,
 * and change selection.
 */
package app.tabs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseTabView extends LinearLayout {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    protected BaseTabView() {
        super(null);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    public abstract void bindTab(final Tab p0);

    public abstract void addTabView(final View p0);

    public abstract void reset();

    public abstract void init(final Context p0);

    public abstract void update();

    public abstract void updateTabViews(final TextView p0, final ImageView p1, final boolean p2);

    @Override
    public abstract void setSelected(final boolean p0);
}
