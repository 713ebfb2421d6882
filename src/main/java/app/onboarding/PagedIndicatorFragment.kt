/*
 * Hosts a sequence of onboarding pages in one frame, with a circle-line indicator tracking the
 * position. Subclasses supply the pages and a showPage hook. showNextPage and showPreviousPage
 * move currentIndex by one, replace the frame's fragment through the child fragment manager, call
 * showPage and move the indicator. The binding exists only from onCreateView to onDestroyView, and
 * indicator updates read it with !!, so they throw if they run while there is no view.
 */
package app.onboarding

import analytics.events.DependencyProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.onboarding2.BaseOnboardingFragment
import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator
import java.util.UUID
import androidx.viewbinding.ViewBindings

abstract class PagedIndicatorFragment : Fragment() {
    var binding: DependencyProvider? = null
    /**
     * A value of -1 means no page has been shown yet, so onViewCreated shows the first page. Any
     * other value is only restored to the indicator.
     */
    var currentIndex = -1
    var onFinished: (() -> Unit)? = null

    abstract val pages: ArrayList<BaseOnboardingFragment>

    abstract fun showPage(page: BaseOnboardingFragment)

    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own inflater
        val inflater = this.layoutInflater
        val view = inflater.inflate(2131493063, viewGroup, false)
        // missingId follows the lookup in progress, so the thrown error names whichever required
        // view, indicator or frame, is found missing first.
        var missingId = 2131296528
        val indicator = ViewBindings.findChildViewById(view, 2131296528) as CircleLinePageIndicator?
        if (indicator != null) {
            missingId = 2131296690
            val frame = ViewBindings.findChildViewById(view, 2131296690) as FrameLayout?
            if (frame != null) {
                val root = view as FrameLayout
                val binding = DependencyProvider(root, indicator, frame, 18)
                this.binding = binding
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        val prefix = "Missing required view with ID: "
        val concatenation = prefix + resourceName
        throw NullPointerException(concatenation)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding = this.binding!!
        val indicator = binding.second as CircleLinePageIndicator
        indicator.count = pages.size
        if (currentIndex < 0) showNextPage() else indicator.current = currentIndex
    }

    fun addPageFragment(fragment: Fragment) {
        // A page without a tag gets a random UUID as its tag. replace swaps out any fragment the
        // frame holds, and commit schedules the change rather than running it at once.
        var id = fragment.tag
        if (id == null) {
            id = UUID.randomUUID().toString()
        }
        val mgr = childFragmentManager
        val transaction = mgr.beginTransaction()
        transaction.setCustomAnimations(com.seltatia.R.anim.slide_in, com.seltatia.R.anim.slide_out, com.seltatia.R.anim.slide_in, com.seltatia.R.anim.slide_out)
        transaction.replace(2131296690, fragment, id)
        transaction.commit()
    }

    fun showNextPage() {
        if (pages.isEmpty()) return
        val i = currentIndex
        // Stops on the last page without calling anything: with 3 pages, calls starting from -1
        // show pages 0, 1 and 2, and a fourth call returns.
        if (i >= pages.size - 1) return
        val current = i + 1
        currentIndex = current
        // Index 0 leaves the indicator where it is, and each later step moves it to currentIndex.
        if (current > 0) {
            val binding = this.binding!!
            val indicator = binding.second as CircleLinePageIndicator
            indicator.current = currentIndex
        }
        val page = pages[currentIndex]
        addPageFragment(page)
        showPage(page)
    }

    fun showPreviousPage() {
        if (pages.isEmpty()) return
        val i = currentIndex
        // Does nothing at index 0 or -1. Unlike showNextPage, this swaps in the page and runs
        // showPage before moving the indicator.
        if (i > 0) {
            val current = i - 1
            currentIndex = current
            val page = pages[currentIndex]
            addPageFragment(page)
            showPage(page)
            val binding = this.binding!!
            val indicator = binding.second as CircleLinePageIndicator
            // The indicator follows currentIndex, also while its last move still animates.
            indicator.current = currentIndex
        }
    }
}
