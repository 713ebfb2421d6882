/*
 * A bottom sheet whose menu is built in code, not from a layout: one padded TextView per entry in
 * ROWS, stacked in a vertical LinearLayout. Each row gets its own FeedbackMenuClickListener, built
 * with this fragment and the row's position. onCreate runs before onCreateView, so feedbackSender
 * exists before any row can be tapped.
 */
package app.faq.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feedback.FeedbackSender

/**
 * The feedback menu sheet: subscription, availability (bug) and suggestion rows, each handled by
 * FeedbackMenuClickListener with its row index; the last row only closes the sheet.
 */
class FaqFeedbackActivity : BottomSheetDialogFragment() {

    /**
     * This is lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var feedbackSender: FeedbackSender

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    fun getActivityContext(): Context = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackSender = FeedbackSender(PrismaApplication.getAppComponent(requireContext()).createAnalyticsClient())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels and truncates; for example, a density of 2.75 gives 44 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        ROWS.forEachIndexed { index, label ->
            menu.addView(TextView(context).apply {
                setText(label)
                setPadding(padding, padding, padding, padding)
                // The index is the row's position in ROWS: 0 for subscription, 1 for availability,
                // 2 for suggestion and 3 for cancel.
                setOnClickListener(FeedbackMenuClickListener(this@FaqFeedbackActivity, index))
            })
        }
        return menu
    }

    companion object {
        @JvmField
        val requestCode: Int = 0

        /**
         * Reordering this list changes which index each label passes to the click listener.
         */
        private val ROWS = listOf(R.string.feedback_menu_subscription, R.string.feedback_menu_availability, R.string.feedback_menu_suggestion, R.string.feedback_menu_cancel)
    }
}
