/*
 * Shows the subscription-feedback form, built like the bug form but on the fragment_subscribed
 * layout with five options instead of four. onCreate fills the sender and preference cache from
 * the dependency graph, checks each required child, stores them field by field in a
 * ModelSettingsBuilder, and wires each option to the member extension trackOptionSelected with
 * Size.SUBSCRIBED. That extension marks the choice and then calls FeedbackSender.sendFeedback with
 * this activity. The tracker, also named "feedback_popup", is saved in onStop and flushed in
 * finish, so onCreate must assign it before either hook can run.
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
import app.ui.layout.ModelSettingsBuilder
import app.media.AppUtils
import com.seltatia.PrismaApplication
import prefs.PreferenceCache
import com.seltatia.feedback.FeedbackSender
import com.seltatia.faq.feedback.trackOptionSelected as markOptionSelected

class FaqFeedbackSubscriptionActivity : AppCompatActivity() {
    lateinit var faqRepository: FeedbackSender
    lateinit var preferenceCache: PreferenceCache
    /**
     * Lateinit and set only after all six view lookups pass; finish() or onStop() before that
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var faqAnalyticsTracker: FaqAnalyticsTracker
    lateinit var binding: ModelSettingsBuilder

    override fun finish() {
        // Flushes before super.finish(), which both the system back and the toolbar arrow reach by
        // default.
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
        // Fetched before inflation because every listener and both lifecycle hooks hand this cache
        // to the tracker.
        preferenceCache = appGraph.source().createRequestFactory()
        val view = layoutInflater.inflate(R.layout.fragment_subscribed, null, false)
        // Every child view is required; a missing one is a fatal layout error
        val i = R.id.text_date_report
        val buttonContinue = ViewBindings.findChildViewById<TextView>(view, i)
        if (buttonContinue == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
        } else {
            // i is redeclared in each branch so the thrown message names the exact missing
            // resource.
            val i = R.id.button_premium_cant_access
            val buttonCantAccess = ViewBindings.findChildViewById<TextView>(view, i)
            if (buttonCantAccess == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
            } else {
                val i = R.id.button_premium_change_phone
                val buttonChangePhone = ViewBindings.findChildViewById<TextView>(view, i)
                if (buttonChangePhone == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                } else {
                    val i = R.id.button_premium_invalid_purchase
                    val buttonInvalidPurchase = ViewBindings.findChildViewById<TextView>(view, i)
                    if (buttonInvalidPurchase == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                    } else {
                        val i = R.id.button_premium_validation_error
                        val buttonValidationError = ViewBindings.findChildViewById<TextView>(view, i)
                        if (buttonValidationError == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                        } else {
                            val i = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, i)
                            if (toolbar == null) {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
                            } else {
                                // The root must be a LinearLayout for this cast and for the
                                // configureGroup call below.
                                val binding1 = view as LinearLayout
                                // Fields are set one by one, and the wiring below reads them back
                                // by name, so swapping two assignments swaps which option a button
                                // reports.
                                val holder = ModelSettingsBuilder()
                                holder.root = binding1
                                holder.first = buttonContinue
                                holder.second = buttonCantAccess
                                holder.third = buttonChangePhone
                                holder.fourth = buttonInvalidPurchase
                                holder.fifth = buttonValidationError
                                holder.toolbar = toolbar
                                // Mapping used by the listeners: first (text_date_report) to
                                // other_compliant, second (cant_access) to cannot_access_premium,
                                // third (change_phone) to purchased_premium_on_cell_per, fourth
                                // (invalid_purchase) to invalid_purchase, fifth (validation_error)
                                // to payment_validation_error.
                                binding = holder
                                setContentView(binding1)
                                AppUtils.configureGroup(binding.root as LinearLayout)
                                val toolbarWrapper = binding.toolbar as Toolbar
                                toolbarWrapper.setNavigationIcon(R.drawable.ic_back_arrow)
                                setSupportActionBar(toolbarWrapper)
                                // Non-null because setSupportActionBar just received the toolbar.
                                supportActionBar!!.setDisplayShowTitleEnabled(false)
                                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                toolbarWrapper.setNavigationOnClickListener { onBackPressed() }

                                // Same tracker name as the bug form; in the calls shown, only the
                                // Size argument tells the two forms' choices apart.
                                faqAnalyticsTracker = FaqAnalyticsTracker("feedback_popup")

                                (binding.fifth as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.SUBSCRIBED, "payment_validation_error")
                                }
                                (binding.fourth as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.SUBSCRIBED, "invalid_purchase") }
                                (binding.second as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.SUBSCRIBED, "cannot_access_premium") }
                                (binding.third as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.SUBSCRIBED,"purchased_premium_on_cell_per") }
                                (binding.first as TextView).setOnClickListener { faqAnalyticsTracker.trackOptionSelected(preferenceCache,Size.SUBSCRIBED, "other_compliant") }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Saved on each stop so the tracker state reaches the preference cache even when the
        // screen stays in the back stack instead of finishing.
        faqAnalyticsTracker.save(preferenceCache)
        super.onStop()
    }

    /** A picked reason is marked and saved, then the report (device details) goes to support by e-mail, as the bug form's does. */
    private fun FaqAnalyticsTracker.trackOptionSelected(preferenceCache: PreferenceCache, size: Size, option: String) {
        // The import alias keeps this call on the package-level function; an unaliased name would
        // resolve to this member and recurse.
        markOptionSelected(preferenceCache, size, option)
        // Sending follows the mark, so the choice is recorded even if sending throws.
        faqRepository.sendFeedback(this@FaqFeedbackSubscriptionActivity)
    }

    companion object {
        /**
         * The intent carries no new-task flag, so callers should pass an Activity context.
         */
        fun startScreen(context: Context) = context.startActivity(Intent(context, FaqFeedbackSubscriptionActivity::class.java))
    }
}
