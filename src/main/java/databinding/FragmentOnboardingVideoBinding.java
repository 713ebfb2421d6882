/*
 * Wraps an existing view of the onboarding video page and keeps its progress and error views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.seltatia.R;

/** View binding of layout fragment_onboarding_video (the onboarding video page). */
public final class FragmentOnboardingVideoBinding {
    public final View root;
    public final View mediaProgress;
    public final LinearLayout mediaError;

    private FragmentOnboardingVideoBinding(View root) {
        this.root = root;
        this.mediaProgress = root.findViewById(R.id.media_progress);
        this.mediaError = root.findViewById(R.id.media_error);
    }

    /**
     * Nothing is inflated here; a missing id leaves its field null.
     */
    public static FragmentOnboardingVideoBinding bind(View root) {
        return new FragmentOnboardingVideoBinding(root);
    }
}
