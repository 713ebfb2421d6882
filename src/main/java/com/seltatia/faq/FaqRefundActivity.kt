/*
 * Shows a closable FAQ screen whose text carries one tappable phrase. onCreate first obtains a
 * FeedbackSender from a subcomponent built on appComponent. It then inflates the layout, finds the
 * text view and toolbar by id, and binds them before setContentView. Toolbar setup and the spanned
 * text both go through that binding afterwards. A missing view ends onCreate with a
 * NullPointerException that names it. open starts the screen from any Context.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.onboarding.binding.ToolbarTitleBinding
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.seltatia.R
import androidx.appcompat.app.AppCompatActivity
import h1.LibraryMapper
import app.faq.ui.FeedbackLinkSpan
import com.seltatia.feedback.FeedbackSender
import app.media.appComponent
import app.media.configureGroup
import androidx.viewbinding.ViewBindings

class FaqRefundActivity : AppCompatActivity() {

    /**
     * lateinit and filled in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedbackSender: FeedbackSender
    lateinit var binding: ToolbarTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = LibraryMapper.builder()
        // The builder needs its host before subComponent() is called.
        component.host = appComponent
        feedbackSender = component.subComponent().feedbackSender()

        val view = layoutInflater.inflate(2131492946, null, false)
        // Tracks the id being looked up, so the thrown message names the first missing view; if
        // the text view itself is absent it stays at 2131296979.
        var missingId = 2131296979
        val titleView: TextView? = ViewBindings.findChildViewById(view, 2131296979)
        if (titleView != null) {
            missingId = 2131297185
            val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131297185)
            if (toolbar != null) {
                // Throws ClassCastException if the inflated root is not a LinearLayout.
                val root = view as LinearLayout
                // last argument selects the binding variant
                binding = ToolbarTitleBinding(root, titleView, toolbar, 2)
                setContentView(root)

                binding.layout.configureGroup()
                binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                setSupportActionBar(binding.toolbar)
                // supportActionBar is non-null after setSupportActionBar, so the !! calls hold.
                supportActionBar!!.setDisplayShowTitleEnabled(false)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                // Must follow setSupportActionBar, which installs its own navigation listener; the
                // finish handler would be replaced otherwise.
                binding.toolbar.setNavigationOnClickListener {
                    finish()
                }

                val fullText = getString(R.string.faq_refund_text)
                val spannableString = SpannableString(fullText)
                val linkText = getString(R.string.access_contact_us)
                val color = ContextCompat.getColor(this, R.color.faq_link_color)

                // If linkText does not occur, indexOf gives -1 and the spans are skipped; the text
                // and movement method are still set.
                runCatching {
                    // Example: in "Ask contact us now" with link text "contact us", indexOf gives
                    // 4, so both spans run from 4 up to 14, end exclusive.
                    val startIndex = spannableString.indexOf(linkText)
                    // last argument selects the span variant
                    val clickableSpan = FeedbackLinkSpan(this, 3)
                    if (startIndex >= 0) {
                        spannableString.setSpan(clickableSpan, startIndex, startIndex + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The color span covers the same range as the clickable span, so exactly
                        // the tappable phrase is tinted.
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.titleView.text = spannableString
                    // Without LinkMovementMethod, taps would never reach the clickable span.
                    binding.titleView.movementMethod = LinkMovementMethod.getInstance()
                }
                return
            }
        }
        // Reached only after a lookup returned null; missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqRefundActivity::class.java))
    }
}
