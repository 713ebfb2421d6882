/*
 * Shows an onboarding step with one picture that switches between a before and an after image as
 * the control's interactive button is toggled. The two image resource IDs come from the arguments
 * in onCreate and the views are found in createStepView. onViewCreated then sets the first image,
 * paints the gradient and wires the control. Each switch to the after image also runs
 * completionCallback, and back presses and the next button go to the actions the flow assigned.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import bindings.FragmentHolder
import com.seltatia.R
import com.seltatia.onboarding.widget.OnboardingControlView
import androidx.core.content.ContextCompat
import com.seltatia.ext.ViewExtensions

class ImageOnboardingFragment : BaseOnboardingFragment() {

    var binding: FragmentHolder? = null
    /**
     * Both default to 0 when the arguments lack the keys or are absent; onCreate runs before
     * onViewCreated, so they are set before the first image is shown.
     */
    var imageBeforeRes: Int = 0
    var imageAfterRes: Int = 0
    var completionCallback: (() -> Unit)? = null

    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            secondaryAction?.invoke()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so back presses reach secondaryAction only while the
        // fragment is started.
        backPressedOwner.value.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            imageBeforeRes = bundle.getInt("ARGS_IMAGE_BEFORE", 0)
            imageAfterRes = bundle.getInt("ARGS_IMAGE_AFTER", 0)
        }
    }

    override fun createStepView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate view_image_onboarding layout
        val view = inflater.inflate(R.layout.view_image_onboarding, container, false)
        // i follows the lookup, so the exception names the first missing view.
        var i = R.id.iv_picture
        val figure = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_picture)
        if (figure != null) {
            i = R.id.v_onboarding_control
            val onboarding = ViewBindings.findChildViewById<OnboardingControlView>(view, R.id.v_onboarding_control)
            if (onboarding != null) {
                i = R.id.v_onboarding_gradient
                val gradient = ViewBindings.findChildViewById<View>(view, R.id.v_onboarding_gradient)
                if (gradient != null) {
                    val root = view as FrameLayout
                    binding = FragmentHolder(root, figure, onboarding, gradient)
                    return root
                }
            }
        }

        val errorText = "Missing required view with ID: " + view.resources.getResourceName(i)
        throw NullPointerException(errorText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial state: show before image
        binding!!.ivImage.setImageResource(imageBeforeRes)

        // Setup gradient background
        ViewExtensions.setVerticalGradientBackground(
            binding!!.vOnboardingGradient,
            intArrayOf(
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_start),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_mid),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_end)
            ),
            floatArrayOf(0f, 0.61f, 0.84f, 1f)
        )

        // Setup navigation buttons
        binding!!.vOnboardingControl.setOnNextClickListener {
            primaryAction?.invoke()
        }

        // Setup interactive click listener to toggle images
        binding!!.vOnboardingControl.setOnInteractiveClickListener { clicked ->
            if (clicked) {
                // true shows the after image and false returns to the before image, so repeated
                // taps toggle between the two.
                showAfterImage()
            } else {
                showBeforeImage()
            }
        }
        // Shows the control's content; WelcomeFragment passes false here instead.
        binding!!.vOnboardingControl.setContentVisible(true)
    }

    private fun showBeforeImage() {
        binding!!.ivImage.setImageResource(imageBeforeRes)
    }

    private fun showAfterImage() {
        binding!!.ivImage.setImageResource(imageAfterRes)
        // Runs after the image is set, once for every switch to the after image, not once per
        // fragment.
        completionCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressedCallback.remove()
    }
}
