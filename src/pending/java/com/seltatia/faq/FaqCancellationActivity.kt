package com.seltatia.faq

import B.d_2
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
import d.D_2
import d.P_2
import d.V_2
import d.b_2
import androidx.appcompat.app.AppCompatActivity as l_2
import di.LibraryMapper
import feedback.FeedbackSender
import androidx.viewbinding.ViewBindings

/**
 * Cancelled-subscription FAQ. The info text links the support email to FeedbackLinkSpan and the
 * custom support title to SupportLinkSpan, both tinted with the primary colour.
 */
class FaqCancellationActivity : l_2() {
    companion object

    lateinit var binding: ToolbarTitleBinding
    lateinit var appComponent: FeedbackSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        val component = builder.build()
        appComponent = component.provideTaskRunner()

        // Look up the layout's views; the first missing one aborts with its resource name
        val view = layoutInflater.inflate(2131492937, null, false)
        val titleTextView: TextView = ViewBindings.findChildViewById(view, 2131296979)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296979))
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        val rootView = view as LinearLayout
        binding = ToolbarTitleBinding(rootView, titleTextView, toolbarView, 0)
        setContentView(rootView)
        AppUtils.configureGroup(binding.root)
        val toolbarClickListener = b_2(this, 4)
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        val delegate = n() as D_2
        // The toolbar becomes the action bar only when the delegate's host is an Activity. A bar
        // supplied by the window decor is rejected, and the old bar is released before the
        // toolbar-backed one replaces it.
        if (delegate.p is Activity) {
            delegate.B()
            val actionBar = delegate.u
            if (actionBar is V_2) {
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            delegate.v = null
            actionBar?.j()
            delegate.u = null
            val toolbarActionBar = P_2(toolbar, delegate.A(), delegate.s)
            delegate.u = toolbarActionBar
            delegate.s.h = toolbarActionBar.c
            toolbar.setBackInvokedCallbackEnabled(true)
            delegate.b()
        }
        o().r()
        o().q(true)
        toolbar.setNavigationOnClickListener(toolbarClickListener)
        val infoText = getString(R.string.faq_cancelled_subscription_info)
        val spannable = SpannableString(infoText)
        val feedbackEmail = getString(R.string.support_email)
        // This holds the custom support title string, not an email; that phrase is the one linked
        // to SupportLinkSpan.
        val supportEmail = getString(R.string.custom_support_title)
        val linkColor = d_2.a(this, R.color.primary)
        // Each phrase is linked separately, and a phrase not found in the text stays plain. If
        // anything in the block throws, runCatching swallows it and the title keeps the layout's
        // own text.
        runCatching {
            val feedbackIndex = spannable.indexOf(feedbackEmail)
            if (feedbackIndex > 0) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text added at a span edge is not
                // linked or coloured.
                spannable.setSpan(FeedbackLinkSpan(this, 1), feedbackIndex, feedbackIndex + feedbackEmail.length, 33)
                spannable.setSpan(ForegroundColorSpan(linkColor), feedbackIndex, feedbackIndex + feedbackEmail.length, 33)
            }
            val supportIndex = spannable.indexOf(supportEmail)
            if (supportIndex > 0) {
                spannable.setSpan(SupportLinkSpan(this), supportIndex, supportIndex + supportEmail.length, 33)
                spannable.setSpan(ForegroundColorSpan(linkColor), supportIndex, supportIndex + supportEmail.length, 33)
            }
            binding.titleView.setText(spannable)
            binding.titleView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
