/*
 * Holds the views of one onboarding step. Each of the two public constructors fixes which layout
 * the views came from, so exactly one of figureContainer and vOnboardingGradient is set and the
 * other stays null.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.seltatia.onboarding.widget.OnboardingControlView

/**
 * Views of an onboarding step: view_onboarding_animated (with the figure container) or
 * view_image_onboarding (with the gradient).
 */
class FragmentHolder private constructor(
    val root: FrameLayout,
    val ivImage: ImageView,
    val vOnboardingControl: OnboardingControlView,
    val figureContainer: View?,
    val vOnboardingGradient: View?
) {
    /**
     * Here figureContainer comes before the control view. This order is what tells this overload
     * apart from the gradient one.
     */
    constructor(root: FrameLayout, ivImage: ImageView, figureContainer: View, vOnboardingControl: OnboardingControlView) :
        this(root, ivImage, vOnboardingControl, figureContainer, null)

    constructor(root: FrameLayout, ivImage: ImageView, vOnboardingControl: OnboardingControlView, vOnboardingGradient: View) :
        this(root, ivImage, vOnboardingControl, null, vOnboardingGradient)
}
