/*
 * Shows a full-screen dialog whose bottom sheet holds a recycler list of update posts. onCreate
 * takes the model from the app component, and onCreateView binds the views by hand into a
 * CameraBinding. onActivityCreated then attaches the sheet behaviour, builds the list controller
 * and decorations, wires the close button, starts loadPosts in a coroutine and sends a show
 * analytics event. The sheet starts hidden, moves to collapsed once a peek height is set, and
 * closes the dialog when hidden. buildUpdateItems turns API items into WhatsNewItem rows with
 * relative date labels.
 */
package app.feed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ObjectHolder
import kotlinx.coroutines.launch
import dagger.internal.Preconditions
import app.feed.api.EmptyItem
import app.feed.api.Item
import timber.log.Timber
import com.seltatia.PrismaApplication
import app.paywall3.ScopedFragment
import app.ui.actions.BindingLambda
import app.ui.layout.ViewLayoutListener
import dimens.PointMath
import androidx.viewbinding.ViewBindings
import analytics.destinations.DestinationNames
import transport.logging.CameraBinding
import widgets.recycler.NonLinearListController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatia.R
import com.seltatia.background.MarginBetweenItemDecoration
import com.seltatia.background.RecyclerPaddingItemDecoration
import com.seltatia.update.api.MediaVersionPost
import java.util.Calendar
import java.util.Locale

class WhatsNewDialogFragment : ScopedFragment() {

    /**
     * Set in onCreate, so reading it earlier throws an uninitialized-property exception.
     */
    lateinit var viewModel: IntercomGateway
    /**
     * Created along with the fragment but only attached to contentLayout in onActivityCreated;
     * init makes it hideable and hidden, so the sheet starts off-screen.
     */
    val bottomSheetBehavior = BottomSheetBehavior<View>()
    /**
     * Makes the posted switch to STATE_COLLAPSED happen only once per fragment instance.
     */
    var peekHeightSet: Boolean = false
    /**
     * Runs from onDestroyView; the default does nothing until a caller replaces it.
     */
    var dismissAction: () -> Unit = {}

    /**
     * Assigned only when every required view is found in onCreateView.
     */
    lateinit var binding: CameraBinding
    lateinit var updatesAdapter: NonLinearListController

    init {
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Binds the layout's views by hand; a missing required view throws with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492923, container, false)
        val root = view as FrameLayout
        // Holds the ID being looked up, so when a lookup fails the throw below names that view.
        // For example, if the recycler view is absent, it still holds the recycler view's ID.
        var missingId = 2131296412
        val coordinatorLayout = ViewBindings.findChildViewById(view, 2131296412) as CoordinatorLayout?
        if (coordinatorLayout != null) {
            missingId = 2131296760
            val rvUpdates = ViewBindings.findChildViewById(view, 2131296760) as RecyclerView?
            if (rvUpdates != null) {
                missingId = 2131296897
                val spacerView = ViewBindings.findChildViewById(view, 2131296897) as View?
                if (spacerView != null) {
                    missingId = 2131296985
                    val titleView = ViewBindings.findChildViewById(view, 2131296985) as TextView?
                    if (titleView != null) {
                        missingId = 2131297017
                        val bottomSheet = ViewBindings.findChildViewById(view, 2131297017) as LinearLayout?
                        if (bottomSheet != null) {
                            missingId = 2131297024
                            val closeButton = ViewBindings.findChildViewById(view, 2131297024) as ImageView?
                            if (closeButton != null) {
                                missingId = 2131297185
                                val contentLayout = ViewBindings.findChildViewById(view, 2131297185) as ConstraintLayout?
                                if (contentLayout != null) {
                                    binding = CameraBinding(
                                        root,
                                        root,
                                        coordinatorLayout,
                                        rvUpdates,
                                        spacerView,
                                        titleView,
                                        bottomSheet,
                                        closeButton,
                                        contentLayout
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after every view teardown, not only after the user closes the sheet.
        dismissAction()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog from super has no content yet, and a window feature must be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            // Dropping the translucent flag and letting the window draw system bar backgrounds
            // means the window paints the status bar itself.
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A full-screen window gives the coordinator the whole screen for the sheet to slide in.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With no animator, item changes such as like counts redraw without animations.
        binding.recyclerView.itemAnimator = null
        // This cast needs contentLayout to be a direct child of a CoordinatorLayout; otherwise it
        // throws ClassCastException.
        binding.contentLayout.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            behavior = bottomSheetBehavior
        }

        // A sheet swiped away closes the dialog.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Because the behaviour is hideable, a swipe down past the peek reaches
                // STATE_HIDDEN and closes the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        updatesAdapter = NonLinearListController(
            requireContext(),
            binding.recyclerView, true, 0
        )
        // Posts load asynchronously, so the list may still be empty when the peek height is
        // measured below.
        launch { loadPosts() }
        // Adds an 18 dp gap between items; dpToPx returns a float, which is truncated to whole
        // pixels.
        binding.recyclerView.addItemDecoration(
            MarginBetweenItemDecoration(
                px = PointMath.dpToPx(requireContext(), 18).toInt()
            )
        )
        // Only the last padding argument is nonzero: 18 dp converted to pixels.
        binding.recyclerView.addItemDecoration(
            RecyclerPaddingItemDecoration(
                0,
                0,
                0,
                PointMath.dpToPx(requireContext(), 18).toInt()
            )
        )
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        val bottomSheet = binding.contentLayout
        // Set the peek height right away when the sheet has already been laid out.
        if (bottomSheet.isLaidOut && !bottomSheet.isLayoutRequested) {
            // If the list has a row, the peek height is the first row's height plus 100 dp;
            // otherwise it is the whole sheet's height. For example, a 300 px row at density 2.0
            // gives 300 + 200 = 500 px.
            val firstChild = binding.recyclerView.getChildAt(0)
            var height = binding.contentLayout.height
            if (firstChild != null) {
                height = firstChild.height + PointMath.dpToPx(firstChild.context, 100).toInt()
            }
            bottomSheetBehavior.peekHeight = height
            if (!peekHeightSet) {
                peekHeightSet = true
                // Posting delays the state change until after the current layout pass.
                binding.contentLayout.post {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        // Layouts after this point are handled by the listener.
        bottomSheet.addOnLayoutChangeListener(ViewLayoutListener(this, 6))
        // Sent every time onActivityCreated runs, including when the fragment is recreated.
        ObjectHolder(
            "whats_new_show",
            mapOf("context" to "whats_new"),
            DestinationNames.DEFAULT
        ).sendAnalyticsEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = PrismaApplication.getAppComponent(requireContext())
        // The cast throws if the provider returns any other type.
        val model = appComponent.flagsProvider.get() as IntercomGateway
        Preconditions.checkNotNull(model)
        viewModel = model
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Reads the current time once and shares it across all items. EmptyItem entries are
         * dropped, and media is built only for a MediaVersionPost whose mediaType is non-null.
         */
        fun buildUpdateItems(fragment: WhatsNewDialogFragment, updates: List<Item>) =
            Calendar.getInstance().let { now ->
                updates.mapNotNull { item ->
                    if (item is EmptyItem) return@mapNotNull null
                    val media = (item as? MediaVersionPost)?.mediaType?.let {
                        PostMedia(
                            (item as MediaVersionPost).assetUrl,
                            it
                        )
                    }
                    val itemDate = item.date.let {
                        try {
                            val itemDateCalendar = Calendar.getInstance().apply { time = it }
                            val year = now.get(Calendar.YEAR) - itemDateCalendar.get(Calendar.YEAR)
                            // Counts calendar months across years, because Calendar.MONTH is
                            // zero-based within a year. For example, now March 2024 (2) and item
                            // November 2023 (10) give year 1, months 2 − 10 + 12 = 4.
                            val months = (now.get(Calendar.MONTH) - itemDateCalendar.get(Calendar.MONTH) + 12 * year)
                            // Compares only the day of the month and ignores the time of day. For
                            // example, the 20th minus the 5th gives 15.
                            val days = now.get(Calendar.DAY_OF_MONTH) - itemDateCalendar.get(Calendar.DAY_OF_MONTH)
                            // Checked in order: a future year, then whole months back, then a
                            // future month within the year, then days. With months 0 and days 15,
                            // the label is 2 weeks; days 3 gives days_ago; days 1 gives one_day;
                            // days 0 gives today; negative days give settings_device_current.
                            when {
                                year < 0 -> fragment.getString(R.string.settings_device_current)
                                months > 0 -> fragment.resources.getQuantityString(
                                    R.plurals.months,
                                    months,
                                    months
                                )
                                months < 0 -> fragment.getString(R.string.settings_device_current)
                                days >= 7 -> (days / 7).let { weeks ->
                                    fragment
                                        .resources
                                        .getQuantityString(
                                            R.plurals.week,
                                            weeks,
                                            weeks
                                        )
                                }
                                days > 1 -> fragment.resources.getQuantityString(
                                    R.plurals.days_ago,
                                    days,
                                    days
                                )
                                days == 1 -> fragment.getString(R.string.one_day)
                                days == 0 -> fragment.getString(R.string.today)
                                else -> fragment.getString(R.string.settings_device_current)
                            }
                        } catch (e: Exception) {
                            // Any failure is logged, and the label falls back to the date's string
                            // form in lower case.
                            Timber.e(e)
                            "$it".lowercase(Locale.getDefault())
                        }
                    }
                    // The row gets the label, the post's fields and media, a BindingLambda built
                    // from the fragment, 13 and the item, and a callback that dismisses the
                    // fragment.
                    WhatsNewItem(
                        itemDate,
                        item.version,
                        item.title,
                        item.features,
                        item.likesCount,
                        item.userLikes,
                        item.isUserLiked,
                        item.isUpdate,
                        media,
                        BindingLambda(fragment, 13, item),
                        { fragment.dismiss() }
                    )
                }
            }
    }
}
