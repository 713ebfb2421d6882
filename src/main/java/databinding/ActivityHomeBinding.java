/*
 * Inflates the home screen layout and holds its views, each found once by id under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.seltatia.R;

/** View binding of layout activity_home (the home screen). */
public final class ActivityHomeBinding {
    public final FrameLayout root;
    public final FrameLayout homeContent;
    public final ImageButton settingsButton;
    public final View vProfileTooltipHighlight;
    public final AppCompatImageView ivProfileTooltipPointer;
    public final TextView tvProfileTooltip;
    public final CardView vLegalView;
    public final Button legalAcceptButton;

    /**
     * findViewById gives null for an id not in the layout, and the fields are not checked, so such
     * a field stays null.
     */
    private ActivityHomeBinding(FrameLayout root) {
        this.root = root;
        this.homeContent = root.findViewById(R.id.home_content);
        this.settingsButton = root.findViewById(R.id.home_settings_button);
        this.vProfileTooltipHighlight = root.findViewById(R.id.v_profile_tooltip_highlight);
        this.ivProfileTooltipPointer = root.findViewById(R.id.iv_profile_tooltip_pointer);
        this.tvProfileTooltip = root.findViewById(R.id.tv_profile_tooltip);
        this.vLegalView = root.findViewById(R.id.v_legal_view);
        this.legalAcceptButton = root.findViewById(R.id.home_legal_accept_button);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached; its root must be a
        // FrameLayout, or the cast throws ClassCastException.
        return new ActivityHomeBinding((FrameLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
