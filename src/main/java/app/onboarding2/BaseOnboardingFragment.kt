/*
 * Base for onboarding steps. It holds the step's style, its primary and secondary actions and a
 * tag kept in the arguments. It inflates the subclass's view through an inflater themed with that
 * style when one is set.
 */
package app.onboarding2

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment

abstract class BaseOnboardingFragment : Fragment() {
    @StyleRes
    var themeResId: Int = 0

    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    /**
     * Lazy, so requireActivity runs on first use; read it only while the fragment is attached.
     */
    val backPressedOwner = lazy {
        requireActivity().onBackPressedDispatcher
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (themeResId != 0) {
            val themedInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeResId))
            createStepView(themedInflater, container)
        } else {
            createStepView(inflater, container)
        }
    }

    fun setStepTag(tag: String){
        if (arguments == null) {
            arguments = Bundle()
        }
        // OnboardingFlowFragment reads this key in showPage to choose the analytics event.
        arguments?.putString("ARG_TAG", tag)
    }

    abstract fun createStepView(inflater: LayoutInflater, container: ViewGroup?): View
}
