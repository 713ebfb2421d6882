/*
 * Holds the ten views of the policy dialog layout as final fields, copied in order by the public
 * constructor without lookup or check.
 */
package app.policy;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of view_dialog_policy, in the layout's order. */
public final class PolicyBinding {
    public final LinearLayout root;
    public final TextView message;
    public final TextView firstLink;
    public final TextView secondLink;
    public final ImageView close;
    /**
     * The policy click handler toggles this view's selected flag and later reads it to decide
     * between granting and refusing consent, so the choice lives in the view's state, not in a
     * checkbox.
     */
    public final LinearLayout allowOption;
    public final ImageView errorIcon;
    public final TextView errorMessage;
    public final TextView okButton;
    public final TextView cancelButton;

    public PolicyBinding(LinearLayout root, TextView message, TextView firstLink, TextView secondLink, ImageView close, LinearLayout allowOption, ImageView errorIcon, TextView errorMessage, TextView okButton, TextView cancelButton) {
        this.root = root;
        this.message = message;
        this.firstLink = firstLink;
        this.secondLink = secondLink;
        this.close = close;
        this.allowOption = allowOption;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }
}
