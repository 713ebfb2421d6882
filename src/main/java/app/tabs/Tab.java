/*
 * Plain data for one tab: its icon, text and position, all mutable.
 */
package app.tabs;

import android.graphics.drawable.Drawable;

public abstract class Tab {
    public Drawable icon;
    public CharSequence text;
    public int position;
}
