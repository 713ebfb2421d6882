/*
 * Shows the cancelled-subscription FAQ text under a toolbar. onCreate builds a component for
 * feedbackSender, inflates the layout and checks for the title TextView and the toolbar. It makes
 * the toolbar the support action bar, with a close icon that finishes the activity. It then links
 * two strings inside the info text: feedbackEmail gets a FeedbackLinkSpan and supportEmail gets a
 * SupportLinkSpan, and both are colored with the primary color.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.faq.ui.FeedbackLinkSpan
import app.faq.ui.SupportLinkSpan
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.onboarding.binding.ToolbarTitleBinding
import com.seltatia.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import di.LibraryMapper
import com.seltatia.feedback.FeedbackSender
import androidx.viewbinding.ViewBindings

class FaqCancellationActivity : AppCompatActivity() {
    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqCancellationActivity::class.java))
    }

    /**
     * Set once in onCreate. titleView carries the linked text, and toolbar carries the action bar.
     */
    lateinit var binding: ToolbarTitleBinding
    lateinit var feedbackSender: FeedbackSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        val component = builder.build()
        feedbackSender = component.provideTaskRunner()

        // Look up the layout's views; the first missing one aborts with its resource name
        val view = layoutInflater.inflate(2131492937, null, false)
        val titleTextView: TextView = ViewBindings.findChildViewById(view, 2131296979)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296979))
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        val rootView = view as LinearLayout
        binding = ToolbarTitleBinding(rootView, titleTextView, toolbarView, 0)
        setContentView(rootView)
        AppUtils.configureGroup(binding.layout)
        val toolbarClickListener = View.OnClickListener { finish() }
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Placed after setSupportActionBar, which installs its own navigation handler, so this
        // close listener is the one that stays.
        toolbar.setNavigationOnClickListener(toolbarClickListener)
        val infoText = getString(R.string.faq_cancelled_subscription_info)
        val spannable = SpannableString(infoText)
        val feedbackEmail = getString(R.string.support_email)
        // supportEmail holds R.string.custom_support_title, while feedbackEmail holds
        // R.string.support_email.
        val supportEmail = getString(R.string.custom_support_title)
        val linkColor = ContextCompat.getColor(this, R.color.primary)
        // Each string is linked only where indexOf finds it, and only at its first occurrence. A
        // text lacking one string still gets the other link and is still shown, so runCatching
        // only absorbs other failures. For example, feedbackEmail of length 20 at index 120 gets
        // both spans over 120 to 140.
        runCatching {
            val feedbackIndex = spannable.indexOf(feedbackEmail)
            if (feedbackIndex >= 0) {
                spannable.setSpan(FeedbackLinkSpan(this, 1), feedbackIndex, feedbackIndex + feedbackEmail.length, 33)
                spannable.setSpan(ForegroundColorSpan(linkColor), feedbackIndex, feedbackIndex + feedbackEmail.length, 33)
            }
            val supportIndex = spannable.indexOf(supportEmail)
            if (supportIndex >= 0) {
                spannable.setSpan(SupportLinkSpan(this), supportIndex, supportIndex + supportEmail.length, 33)
                spannable.setSpan(ForegroundColorSpan(linkColor), supportIndex, supportIndex + supportEmail.length, 33)
            }
            binding.titleView.setText(spannable)
            // A link movement method is needed for taps on clickable spans in the TextView to be
            // delivered.
            binding.titleView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
