/*
 * Contract for a popup list window that callers set up with an adapter, background, hint, offsets
 * and width, then open with show(xOffset, yOffset), and later query or dismiss.
 */
package app.ui.layout;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * List popup window API.
 */
public interface ListPopupApi {
    void dismiss();

    Drawable getBackground();

    CharSequence getHint();

    int getPaddingTop();

    int getWidth();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setBackgroundDrawable(Drawable drawable);

    void setHint(CharSequence charSequence);

    void setHorizontalOffset(int offset);

    void setVerticalOffset(int offset);

    void setWidth(int width);

    void show(int xOffset, int yOffset);
}
