/*
 * Shows an onboarding step whose figure, taken from the step's style, rises through its container
 * in an endless loop. Each pass fades the figure in at its start and out at its end. onViewCreated
 * loads the figure and posts the first pass; startAnimateImageIn waits for a finished layout, runs
 * one 18-second pass and calls itself again when the pass ends. The next button and back presses
 * go to the flow's primaryAction and secondaryAction, and onDestroyView stops the loop before the
 * views are released.
 */
package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import bindings.FragmentHolder
import com.seltatia.R
import com.seltatia.onboarding.widget.OnboardingControlView

class AnimatedOnboardingFragment : BaseOnboardingFragment() {

    /**
     * Non-null only between createStepView and onDestroyView; startAnimateImageIn returns early
     * once it is null, so a late post or layout callback does nothing.
     */
    var binding: FragmentHolder? = null
    var startTranslation = 0f
    /**
     * Starts as an empty set so onDestroyView can cancel it even if no pass ever ran; each pass
     * replaces it.
     */
    var currentAnimator: Animator = AnimatorSet()

    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            secondaryAction?.invoke()
        }
    }

    override fun createStepView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate view_onboarding_animated layout
        val view = inflater.inflate(R.layout.view_onboarding_animated, container, false)
        // i follows the lookup, so the exception below names the first view the layout is missing.
        var i = R.id.iv_image
        val figure = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        if (figure != null) {
            i = R.id.figure_container
            val figureContainer = ViewBindings.findChildViewById<View>(view, R.id.figure_container)
            if (figureContainer != null) {
                i = R.id.v_onboarding_control
                val onboarding = ViewBindings.findChildViewById<OnboardingControlView>(view, R.id.v_onboarding_control)
                if (onboarding != null) {
                    val root = view as FrameLayout
                    binding = FragmentHolder(root, figure, figureContainer, onboarding)
                    return root
                }
            }
        }

        val errorText = "Missing required view with ID: " + view.resources.getResourceName(i)
        throw NullPointerException(errorText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load figure drawable from theme
        if (themeResId > 0) {
            // Reads onboarding_figure from the step's style; the one requested attribute sits at
            // index 0, and with no activity the array is null and the figure is set to null.
            val theme = activity?.theme
            val typedArray =
                theme?.obtainStyledAttributes(themeResId, intArrayOf(R.attr.onboarding_figure))
            val figureDrawable = typedArray?.getDrawable(0)
            typedArray?.recycle()
            binding!!.ivImage.setImageDrawable(figureDrawable)
        }

        // Start animation after layout is ready
        binding!!.ivImage.post {
            // Deferred to a later message so layout has a chance to finish first;
            // startAnimateImageIn still checks and waits if it has not.
            startAnimateImageIn()
        }

        // Setup navigation buttons
        binding!!.vOnboardingControl.setOnNextClickListener {
            primaryAction?.invoke()
        }
        binding!!.vOnboardingControl.setContentVisible(true)
    }

    fun startAnimateImageIn() {
        val figure = binding?.ivImage ?: return
        // Before layout the parent height is not usable. The listener removes itself, so it fires
        // only once, and it retries through post rather than inside the layout callback.
        if (!figure.isLaidOut || figure.isLayoutRequested) {
            figure.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    v.post { startAnimateImageIn() }
                }
            })
        } else {
            // Calculate animation distance based on figure container height
            binding?.let { binding ->                 // Animate from bottom to top (moving up)
                binding.ivImage.translationY = -(startTranslation - (binding.ivImage.parent as View).height)
                binding.ivImage.alpha = 0.0f

                val animatorSet = AnimatorSet()

                // Fade in while the figure moves
                val alphaUp = ObjectAnimator.ofFloat(binding.ivImage, View.ALPHA, 0.0f, 1.0f).apply {
                    duration = 3000L // 3 seconds for fade in
                    interpolator = LinearInterpolator()
                }

                val translateUp = ObjectAnimator.ofFloat(
                    binding.ivImage,
                    View.TRANSLATION_Y,
                    binding.ivImage.translationY,
                    0.0f
                ).apply {
                    duration = 18000L // 18 seconds for movement
                    interpolator = LinearInterpolator() // Constant speed
                }


                val alphaDown = ObjectAnimator.ofFloat(binding.ivImage, View.ALPHA, 1.0f, 0.0f).apply {
                    duration = 3000L // 3 seconds for fade out
                    // 18000 − 3000 gives a 15000 ms delay, so the fade-out runs from 15 s to 18 s
                    // and the set ends with the movement at 18 s.
                    startDelay = 18000L - duration // Start before translation ends
                    interpolator = LinearInterpolator()
                }

                // Play animations together
                animatorSet.play(translateUp).with(alphaUp).with(alphaDown)

                // Start over when the set ends
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    // Each pass builds a new set, which resets position and alpha before running
                    // again.
                    override fun onAnimationEnd(animation: Animator) {
                        startAnimateImageIn()
                    }
                })

                currentAnimator = animatorSet
                animatorSet.start()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the dispatcher consults the callback only while
        // the fragment is started; backPressedOwner needs the activity, which exists once
        // super.onAttach returns.
        backPressedOwner.value.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removed before cancel because cancelling a running AnimatorSet calls onAnimationEnd,
        // which would otherwise start a new pass.
        currentAnimator.removeAllListeners()
        currentAnimator.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressedCallback.remove()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
