/*
 * Layout parameters with extra expanded and gravity fields, built from explicit sizes or from XML
 * attributes; both extra fields start as false and 0.
 */
package widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WidgetLayoutParams extends ViewGroup.LayoutParams {
    public boolean expanded;
    public int gravity;

    public WidgetLayoutParams(int width, int height) {
        super(width, height);
    }

    public WidgetLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
