/*
 * Shows the bug-feedback form: onCreate fills the sender and preference cache from the dependency
 * graph, inflates the layout, checks each required child view, and wires four text options to a
 * tracker named "feedback_popup". Tapping an option goes through the member extension
 * trackOptionSelected, which marks the choice with Size.NORMAL and then passes this activity to
 * FeedbackSender.sendFeedback. The tracker and the preference cache are shared across the
 * lifecycle: onStop saves the tracker and finish flushes it, both before the superclass call.
 * onCreate must reach the tracker assignment before either hook runs, because the field is
 * lateinit.
 */
package com.seltatia.faq.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.faq.ui.FaqAnalyticsTracker
import com.seltatia.R
import di.LibraryMapper
import app.analytics.ObjectHolder
import app.media.AppUtils
import com.seltatia.PrismaApplication
import prefs.PreferenceCache
import com.seltatia.feedback.FeedbackSender
import com.seltatia.faq.feedback.trackOptionSelected as markOptionSelected

class FaqFeedbackBugActivity : AppCompatActivity() {
    /**
     * Set from the graph in onCreate and used only by trackOptionSelected, which sends with this
     * activity.
     */
    lateinit var faqRepository: FeedbackSender
    lateinit var preferenceCache: PreferenceCache
    /**
     * Assigned only after every view lookup succeeds, so finish() or onStop() running before that
     * point would hit an uninitialized lateinit property.
     */
    lateinit var faqAnalyticsTracker: FaqAnalyticsTracker
    lateinit var binding: ObjectHolder

    override fun finish() {
        // Flushes into the preference cache before super.finish(), so leaving through the system
        // back or the toolbar arrow also flushes, since by default both end in finish().
        faqAnalyticsTracker.flush(preferenceCache)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Build the dependency graph and fill the injected fields
        val builder = LibraryMapper.createBuilder()
        builder.component(PrismaApplication.getAppComponent(this))
        val appGraph = builder.build()
        faqRepository = appGraph.provideTaskRunner()
        // Fetched before inflation because every option listener and both lifecycle hooks pass
        // this cache to the tracker.
        preferenceCache = appGraph.source().createRequestFactory()
        // Inflated without a parent and not attached; setContentView below installs the root only
        // after all children are found.
        val view = layoutInflater.inflate(R.layout.fragment_disabled, null, false)
        // Every child view is required; a missing one is a fatal layout error
        val i = R.id.button_continue
        val buttonContinue = ViewBindings.findChildViewById<TextView>(view, i)
        if (buttonContinue == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        } else {
            val i = R.id.text_cause
            val textCause = ViewBindings.findChildViewById<TextView>(view, i)
            if (textCause == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
            } else {
                val i = R.id.text_date_report
                val textDate = ViewBindings.findChildViewById<TextView>(view, i)
                if (textDate == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                } else {
                    val i = R.id.text_id_report
                    val textId = ViewBindings.findChildViewById<TextView>(view, i)
                    if (textId == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                    } else {
                        val i = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, i)
                        if (toolbar == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                        } else {
                            // The cast requires the layout root to be a LinearLayout; any other
                            // root throws ClassCastException.
                            val binding1 = view as LinearLayout
                            // The lines below read the root back as primary and the toolbar as
                            // senary, so the argument order decides which holder field each
                            // listener casts and wires.
                            binding = ObjectHolder(binding1, buttonContinue, textCause, textDate, textId, toolbar, 9)
                            setContentView(binding1)
                            AppUtils.configureGroup(binding.primary as LinearLayout)
                            val toolbarWrapper = binding.senary as Toolbar
                            toolbarWrapper.setNavigationIcon(R.drawable.ic_back_arrow)
                            setSupportActionBar(toolbarWrapper)
                            // Non-null here because setSupportActionBar was just given the
                            // toolbar; the title is hidden and the up arrow shown.
                            supportActionBar!!.setDisplayShowTitleEnabled(false)
                            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                            // The arrow routes to onBackPressed, so it leaves the screen the same
                            // way as the system back.
                            toolbarWrapper.setNavigationOnClickListener { onBackPressed() }

                            faqAnalyticsTracker = FaqAnalyticsTracker("feedback_popup")

                            (binding.tertiary as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache, Size.NORMAL, "cannot_send_or_receive")
                            }
                            (binding.secondary as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.NORMAL, "specific_problem_persists") }
                            (binding.quinary as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.NORMAL, "could_not_identify_cause") }
                            (binding.quaternary as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.NORMAL,"other") }
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Saving on each stop keeps the tracker state in the preference cache even when the
        // activity stops without finishing.
        faqAnalyticsTracker.save(preferenceCache)
        super.onStop()
    }

    /** A picked reason is marked and saved, then the bug report (device details) goes to support by e-mail. */
    private fun FaqAnalyticsTracker.trackOptionSelected(preferenceCache: PreferenceCache, size: Size, option: String) {
        // The aliased import gives the package-level trackOptionSelected a different name, so this
        // call does not resolve back to this member and recurse.
        markOptionSelected(preferenceCache, size, option)
        // Runs only after the mark, so the choice is recorded even if sending throws.
        faqRepository.sendFeedback(this@FaqFeedbackBugActivity)
    }

    companion object {
        /**
         * The intent adds no new-task flag, so callers should pass an Activity context.
         */
        fun startScreen(context: Context) = context.startActivity(Intent(context, FaqFeedbackBugActivity::class.java))
    }
}
