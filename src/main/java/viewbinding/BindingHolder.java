/*
 * Groups a container layout with three text views as final fields, all set once in the
 * constructor.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of a three-line bottom-sheet alert: a title and two actions. */
public final class BindingHolder {
    public final LinearLayout layout;
    public final TextView text;
    public final TextView contentView;
    public final TextView paddedContent;

    /**
     * Each view is stored as passed, with no null check, so a null only shows up when that field
     * is read.
     */
    public BindingHolder(LinearLayout layout, TextView text, TextView contentView, TextView paddedContent, int variant) {
        this.layout = layout;
        this.text = text;
        this.contentView = contentView;
        this.paddedContent = paddedContent;
    }
}
