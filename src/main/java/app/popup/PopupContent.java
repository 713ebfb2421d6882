package app.popup;

import app.signin.SignInBanner;
import app.util.Helpers;

/**
 * Describes what a popup shows: icon, title, message, style and action, plus two flags.
 */
public interface PopupContent {
    SignInBanner getIcon();

    Helpers getAction();

    String getMessage();

    CharSequence getTitle();

    popup.PopupStyle getStyle();

    boolean isDismissible();

    boolean isVisible();
}
