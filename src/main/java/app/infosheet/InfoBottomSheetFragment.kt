package app.infosheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.bottomsheet.CoroutineFragmentBase
import app.media.AppUtils
import app.onboarding.binding.ViewContainer
import app.ui.layout.ViewLayoutListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dimens.DensityUtils
import ui.listeners.SwitchTouchListener
import kotlin.Lazy

/**
 * Base fragment that shows its content inside a bottom sheet driven by a [BottomSheetBehavior].
 */
abstract class InfoBottomSheetFragment : CoroutineFragmentBase() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /** Returns the view binding for the bottom sheet fragment layout */

    /**
     * Set in onCreateView; getBinding, the outerTouchEnabled setter and applyState throw
     * UninitializedPropertyAccessException if used before then.
     */
    lateinit var binding: ViewContainer

    /** Flag to track if the bottom sheet layout has been posted */
    var layoutPosted = false

    // Size values for the bottom sheet states
    private val largeSizePx: Lazy<Int> = lazy(DimensionProvider(this, 0))

    /** Convenience method to get the large size in pixels */
    fun getLargeSizePx(): Int = largeSizePx.value

    /**
     * Variant 3 takes the 64 dp fallback, so the collapsed icon is 64 dp against the expanded 120
     * dp.
     */
    private val smallSizePx: Lazy<Int> = lazy(DimensionProvider(this, 3))

    /** Convenience method to get the small size in pixels */
    fun getSmallSizePx(): Int = smallSizePx.value

    /** Padding values for the bottom sheet states */
    val largePaddingPx: Lazy<Int> = lazy(DimensionProvider(this, 2))
    /**
     * Expanded padding is variant 2, 24 dp; collapsed padding is variant 1, 16 dp.
     */
    val smallPaddingPx: Lazy<Int> = lazy(DimensionProvider(this, 1))

    /**
     * Controls when the close button is shown: 1 when expanded,
     * 2 when collapsed, 3 in both states.
     */
    abstract fun getSheetMode(): Int

    /**
     * When true the sheet is not hideable and gets an 80dp peek height.
     */
    abstract fun isPeekHeightEnabled(): Boolean

    abstract fun isFullScreenMode(): Boolean

    /** Flag to track if this is the first time the sheet is expanded */
    private var isFirstState: Boolean = true

    /**
     * Called the first time the sheet reaches the expanded state.
     */
    open fun onFirstExpand() {
        // Default implementation is empty - override in subclasses if needed
    }

    /**
     * Called when the sheet is expanded again after an earlier expanded or collapsed state.
     */
    open fun onCollapsedShown() {
        // Default implementation is empty - override in subclasses if needed
    }

    /** Shows or hides the outer touch area and passes the flag on to the behavior */
    var outerTouchEnabled: Boolean = true
        set(value) {
            // Needs the binding, so assigning this before onCreateView fails; the initial true is
            // only stored and does not run this setter.
            val outerTouch = binding.vInfoOuterTouchArea
            AppUtils.setVisible(outerTouch, value)
            bottomSheetBehavior.isDraggable = value
            field = value
        }

    /**
     * Optional callback that is invoked once when [expandSheet] hides the sheet.
     */
    var onExpandCallback: (() -> Unit)? = null

    /**
     * Built with the fragment so it exists before the view; v() attaches it to vBottomSheet.
     */
    @JvmField val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior<View>().apply {
        isHideable = false
        state = 5
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewContainer.inflate(inflater, container, false).run {
            // Stored before root is returned so later lifecycle calls can reach the views.
            binding = this
            root
        }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast requires vBottomSheet's parent to be a CoordinatorLayout; any other parent
        // throws ClassCastException.
        val params = (binding.vBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).apply {
            behavior = bottomSheetBehavior
        }
        binding.vBottomSheet.layoutParams = params

        // Attach the bottom sheet callback
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = applyState(newState)
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // isPeekHeightEnabled is read three times here, so implementations should return the same
        // value each time.
        bottomSheetBehavior.isHideable = !isPeekHeightEnabled()
        bottomSheetBehavior.skipCollapsed = !isPeekHeightEnabled()
        if (isPeekHeightEnabled()) {
            bottomSheetBehavior.peekHeight = DensityUtils.dpToPx(requireContext(), 80).toInt()
        }

        // Post to layout when view is laid out
        with(binding.vBottomSheet) {
            // A view that is already laid out may get no new layout pass, so one post is queued;
            // layoutPosted stops a second post.
            if (isLaidOut && !isLayoutRequested && !layoutPosted) {
                layoutPosted = true
                post(::showSheet)
            }
            addOnLayoutChangeListener(ViewLayoutListener(this@InfoBottomSheetFragment, 4))
        }

        // Setup click listeners from the binding
        with(binding) {
            vInfoClose.setOnClickListener(SheetClickListener(this@InfoBottomSheetFragment, 0))
            infoButton.setOnClickListener(SheetClickListener(this@InfoBottomSheetFragment, 1))
            dragHandle.setOnTouchListener(SwitchTouchListener(this@InfoBottomSheetFragment, 2))
        }
    }

    open fun onExpandedShown() {
    }

    fun applyState(state: Int) {
        val closeButton = binding.vInfoClose
        when (state) {
            // Hidden and disabled so the close button cannot be tapped in the middle of a drag.
            BottomSheetBehavior.STATE_DRAGGING -> {
                closeButton.visibility = View.INVISIBLE
                closeButton.isEnabled = false
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                val dragHandle = binding.dragHandle
                val outerTouch = binding.vInfoOuterTouchArea
                val miniTitle = binding.vInfoTitleMini
                val miniIcon = binding.popupImage
                // Expanded: icon grows to 120 dp with 24 dp padding while the mini title shrinks
                // to 5% scale and fades out.
                miniIcon.targetPadding = largePaddingPx.value
                miniIcon.layoutParams.apply {
                    width = getLargeSizePx()
                    height = getLargeSizePx()
                }
                miniTitle.scaleX = 0.05f
                miniTitle.scaleY = 0.05f
                miniTitle.alpha = 0f
                miniIcon.requestLayout()
                outerTouch.alpha = 1f
                dragHandle.alpha = 1f
                // Modes 1 and 3 show the close button when expanded; INVISIBLE keeps its space in
                // the layout.
                if (getSheetMode() == 1 || getSheetMode() == 3) {
                    AppUtils.showView(closeButton)
                    closeButton.isEnabled = true
                } else {
                    closeButton.visibility = View.INVISIBLE
                    closeButton.isEnabled = false
                }
                // The collapsed branch clears this flag too, so onFirstExpand runs only if
                // expanded comes before any collapsed state.
                if (isFirstState) {
                    // Call hook for first expansion
                    onFirstExpand()
                } else
                    onCollapsedShown()
                isFirstState = false
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Hide drag handle and outer touch
                val outerTouchArea = binding.vInfoOuterTouchArea
                val dragHandle = binding.dragHandle
                val miniTitle = binding.vInfoTitleMini
                val miniIcon = binding.popupImage
                // Collapsed: icon shrinks to 64 dp with 16 dp padding and the mini title returns
                // to full size.
                miniIcon.targetPadding = smallPaddingPx.value

                miniIcon.layoutParams.apply {
                    width = getSmallSizePx()
                    height = getSmallSizePx()
                }
                miniTitle.scaleX = 1f
                miniTitle.scaleY = 1f
                miniTitle.alpha = 1f
                miniIcon.requestLayout()
                outerTouchArea.alpha = 0f
                dragHandle.alpha = 0f
                // Modes 2 and 3 show the close button when collapsed.
                if (getSheetMode() == 2 || getSheetMode() == 3) {
                    AppUtils.showView(closeButton)
                    closeButton.isEnabled = true
                } else {
                    closeButton.visibility = View.INVISIBLE
                    closeButton.isEnabled = false
                }
                isFirstState = false
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Remove this fragment once the sheet is hidden
                val transaction = parentFragmentManager.beginTransaction()
                transaction.remove(this)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Makes the sheet hideable and hides it, then notifies [onExpandCallback].
     * Does nothing after the first call.
     */
    fun expandSheet() {
        // Later calls skip both the behavior calls and the callback.
        if (!isSheetExpanded) {
            isSheetExpanded = true
            with(bottomSheetBehavior) {
                isHideable = true
                state = 5
            }
            // Notify listeners
            onExpandCallback?.invoke()
        }
    }

    /** Set once [expandSheet] has run */
    private var isSheetExpanded: Boolean = false
    /**
     * The handle stays transparent until applyState reaches the expanded state and sets its alpha
     * to 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hide drag handle
        binding.dragHandle.alpha = 0f
    }

    final override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    /**
     * With this fragment as lifecycle owner, the dispatcher drops the callback once the fragment
     * is destroyed.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // Register the back press callback for this fragment's lifecycle
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /** Back press callback registered in [onAttach] */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // Back collapses an expanded sheet that has a peek height, else hides it like the close button.
        override fun handleOnBackPressed() {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && isPeekHeightEnabled()) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                expandSheet()
            }
        }
    }

    /** Posted once the sheet is laid out: opens it expanded in full-screen mode, else collapsed. */
    fun showSheet() {
        bottomSheetBehavior.state =
            if (isFullScreenMode()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }
}
