/*
 * Finds the onboarding control views under a given view and fails at once when any of them is
 * missing.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.seltatia.R;
import com.seltatia.ext.widget.PrismaCheckButton;

/** Views of layout_onboarding_controls, merged into an OnboardingControlView. */
public final class LayoutOnboardingControlsBinding {
    public final LinearLayout root;
    public final TextView tvOnboardingControlTitle;
    public final TextView tvOnboardingControlDesc;
    public final CheckBox checkBox;
    public final PrismaCheckButton pcbInteractive;
    public final TextView tvOnboardingControlNext;

    private LayoutOnboardingControlsBinding(LinearLayout root, TextView title, TextView desc, CheckBox checkBox,
            PrismaCheckButton interactive, TextView next) {
        this.root = root;
        this.tvOnboardingControlTitle = title;
        this.tvOnboardingControlDesc = desc;
        this.checkBox = checkBox;
        this.pcbInteractive = interactive;
        this.tvOnboardingControlNext = next;
    }

    public static LayoutOnboardingControlsBinding bind(View view) {
        // The order of these ids is the order of the casts in the constructor call below; both
        // must change together.
        int[] ids = {R.id.tv_onboarding_control_title, R.id.tv_onboarding_control_desc, R.id.cb_onboarding_agreement,
                R.id.pcb_interactive, R.id.tv_onboarding_control_next};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches only the children of view, not view itself.
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // Stops at the first missing id and names its resource in the message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The given view must be a LinearLayout, and each found view must have the type its
        // position expects, or a cast throws ClassCastException.
        return new LayoutOnboardingControlsBinding((LinearLayout) view, (TextView) found[0], (TextView) found[1],
                (CheckBox) found[2], (PrismaCheckButton) found[3], (TextView) found[4]);
    }
}
