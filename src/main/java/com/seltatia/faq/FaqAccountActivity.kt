/*
 * Shows an account FAQ screen. onCreate builds a component to get feedbackSender, inflates the
 * layout, checks that the body text, card and toolbar exist, and wraps them in binding. The
 * toolbar becomes the support action bar, with a close icon that finishes the activity. Inside the
 * body string, the support email is then turned into a colored link. That work runs inside
 * runCatching, so a body without the email keeps its inflated text instead of crashing the screen.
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
import androidx.cardview.widget.CardView
import app.faq.ui.FeedbackLinkSpan
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.analytics.ObjectHolder as ComponentHolder
import com.seltatia.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import di.LibraryMapper
import com.seltatia.feedback.FeedbackSender
import android.view.ViewOutlineProvider
import androidx.viewbinding.ViewBindings

class FaqAccountActivity : AppCompatActivity() {
    companion object {
        /**
         * Starts the screen with an explicit intent that carries no extras, so nothing needs to be
         * passed in.
         */
        fun open(context: Context) = context.startActivity(Intent(context, FaqAccountActivity::class.java))
    }

    /**
     * Assigned once in onCreate. The code reads primary as the root LinearLayout, secondary as the
     * body TextView, tertiary as the CardView and quaternary as the Toolbar.
     */
    lateinit var binding: ComponentHolder
    lateinit var feedbackSender: FeedbackSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        feedbackSender = builder.build().provideTaskRunner()

        // Look up the layout's views; the first missing one aborts with its resource name
        val view = layoutInflater.inflate(2131492934, null, false)
        val bodyView: TextView = ViewBindings.findChildViewById(view, 2131296979)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296979))
        val cardView: CardView = ViewBindings.findChildViewById(view, 2131297073)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297073))
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        binding = ComponentHolder(view as LinearLayout, bodyView, cardView, toolbarView, null, null, 15)
        setContentView((binding.primary as LinearLayout))
        val rootView = (binding.primary as LinearLayout)
        AppUtils.configureGroup(rootView)
        val toolbar = binding.quaternary as Toolbar
        val toolbarClickListener = View.OnClickListener { finish() }
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar, which installs its own navigation handler on the toolbar;
        // if set earlier, this close listener would be replaced.
        toolbar.setNavigationOnClickListener(toolbarClickListener)
        val tertiary = binding.tertiary as CardView
        tertiary.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
        val infoText = getString(R.string.account_faq_prisma_account_body)
        val spannable = SpannableString(infoText)
        val supportEmail = getString(R.string.support_email)
        val linkColor = ContextCompat.getColor(this, R.color.primary)
        // indexOf finds only the first match. For example, an email of length 20 found at 45 gets
        // both spans over 45 to 65. If the email is absent, index is -1 and setSpan throws;
        // runCatching swallows that, so neither the text nor the movement method is set.
        runCatching {
            val index = spannable.indexOf(supportEmail)
            spannable.setSpan(FeedbackLinkSpan(this, 0), index, index + supportEmail.length, 33)
            spannable.setSpan(ForegroundColorSpan(linkColor), index, index + supportEmail.length, 33)
            (binding.secondary as TextView).setText(spannable)
            (binding.secondary as TextView).setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
