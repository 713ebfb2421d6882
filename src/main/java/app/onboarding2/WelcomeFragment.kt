/*
 * Shows the first onboarding step: a themed figure over a gradient, the control's next button, and
 * an intro text in which two substrings become link spans. createStepView finds the four views and
 * keeps them in WelcomeViews. onViewCreated then fills them from the style, the color resources
 * and the strings.
 */
package app.onboarding2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.onboarding.effects.ActivityLinkSpan
import com.seltatia.R
import com.seltatia.onboarding.widget.OnboardingControlView
import androidx.core.content.ContextCompat
import com.seltatia.ext.ViewExtensions

class WelcomeFragment : BaseOnboardingFragment() {

    /**
     * Assigned in createStepView, which runs before onViewCreated; reading it earlier throws.
     */
    lateinit var binding: WelcomeViews

    override fun createStepView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.view_onboarding_welcome, container, false)
        // i follows the lookup, so the message names the first missing view.
        var i = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (description != null) {
            i = R.id.figure
            val figure = ViewBindings.findChildViewById<ImageView>(view, R.id.figure)
            if (figure != null) {
                i = R.id.v_onboarding_control
                val onboarding = ViewBindings.findChildViewById<OnboardingControlView>(view, R.id.v_onboarding_control)
                if (onboarding != null) {
                    i = R.id.v_onboarding_gradient
                    val gradient = ViewBindings.findChildViewById<View>(view, R.id.v_onboarding_gradient)
                    if (gradient != null) {
                        val root = view as RelativeLayout
                        binding = WelcomeViews(root, description, figure, onboarding, gradient)
                        return root
                    }
                }
            }
        }

        val errorText = "Missing required view with ID: " + view.resources.getResourceName(i)
        throw NullPointerException(errorText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load background drawable from theme
        if (themeResId > 0) {
            // Reads onboarding_figure from the step's style; the one requested attribute sits at
            // index 0, and with no activity the figure is set to null.
            val theme = activity?.theme
            val typedArray = theme?.obtainStyledAttributes(
                themeResId,
                intArrayOf(R.attr.onboarding_figure)
            )
            val backgroundDrawable = typedArray?.getDrawable(0)
            typedArray?.recycle()
            binding.figure.setImageDrawable(backgroundDrawable)
        }
        // Colors and stops pair by index, four each: transparent at 0, then the start, mid and end
        // colors at 0.61, 0.84 and 1.
        ViewExtensions.setVerticalGradientBackground(
            binding.gradient,
            intArrayOf(
                ContextCompat.getColor(requireContext(), android.R.color.transparent),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_start),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_mid),
                ContextCompat.getColor(requireContext(), R.color.onboarding_content_gradient_end)
            ),
            floatArrayOf(0f, 0.61f, 0.84f, 1f)
        )
        binding.control.setOnNextClickListener { primaryAction?.invoke() }
        // false here, where the other steps pass true.
        binding.control.setContentVisible(false)

        val fullText = getString(R.string.onboarding_intro_text)
        val htmlLink = getString(R.string.onboarding_intro_html_link)
        val ppLink = getString(R.string.onboarding_intro_pp_link)

        val format = SpannableString(fullText)

        // indexOf finds only the first occurrence, and −1 means the link text is absent and no
        // span is set. Example: full text "Read Terms" with link "Terms" gives index 5 and a span
        // from 5 up to 10.
        var htmlIndex = fullText.indexOf(htmlLink)
        if (htmlIndex >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted at either
            // edge.
            format.setSpan(
                ActivityLinkSpan(R.string.cmd_html_link, requireActivity(), 1),
                htmlIndex,
                htmlIndex + htmlLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        var ppIndex = fullText.indexOf(ppLink)
        if (ppIndex >= 0) {
            format.setSpan(
                ActivityLinkSpan(R.string.cmd_pp_link, requireActivity(), 1),
                ppIndex,
                ppIndex + ppLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod makes the TextView pass taps to clickable spans in its text; without
        // it the spans would not react to touch.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        // Color drawn behind a link while it is pressed.
        binding.description.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.text_color_highlight))
        binding.description.text = format
    }
}

/** The views of view_onboarding_welcome. */
class WelcomeViews(
    val root: RelativeLayout,
    val description: TextView,
    val figure: ImageView,
    val control: OnboardingControlView,
    val gradient: View
)
