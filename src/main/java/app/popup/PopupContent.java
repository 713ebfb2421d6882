/*
 * Read-only contract for a popup's content: icon, title, message, action, style, and the
 * dismissible and visible flags.
 */
package app.popup;

import com.seltatia.widgets.popup.Popup;
import app.util.Helpers;

public interface PopupContent {
    Popup.Style getIcon();

    Helpers getAction();

    CharSequence getMessage();

    CharSequence getTitle();

    popup.PopupStyle getStyle();

    boolean isDismissible();

    boolean isVisible();
}
