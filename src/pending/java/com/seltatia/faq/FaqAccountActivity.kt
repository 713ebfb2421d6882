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
import androidx.cardview.widget.CardView
import app.faq.ui.FeedbackLinkSpan
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.support.ComponentHolder
import com.seltatia.R
import d.D_2
import d.P_2
import d.V_2
import d.b_2
import androidx.appcompat.app.AppCompatActivity as l_2
import di.LibraryMapper
import feedback.FeedbackSender
import views.CardOutlines
import androidx.viewbinding.ViewBindings

/**
 * Account FAQ screen: a toolbar with a close icon and a body text in which the support email is a
 * tappable, tinted link.
 */
class FaqAccountActivity : l_2() {
    companion object

    lateinit var binding: ComponentHolder
    lateinit var appComponent: FeedbackSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        // Kept for the activity's lifetime. The builder needs its application set before build(),
        // which is why the assignment comes first.
        appComponent = builder.build().provideTaskRunner()

        // Look up the layout's views; the first missing one aborts with its resource name
        val view = layoutInflater.inflate(2131492934, null, false)
        val bodyView: TextView = ViewBindings.findChildViewById(view, 2131296979)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296979))
        val cardView: CardView = ViewBindings.findChildViewById(view, 2131297073)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297073))
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        binding = ComponentHolder(view as LinearLayout, bodyView, cardView, toolbarView, 15)
        setContentView(binding.getRoot())
        val rootView = binding.getRoot()
        AppUtils.configureGroup(rootView)
        val toolbar = binding.quaternary as Toolbar
        val toolbarClickListener = b_2(this, 4)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        val delegate = n() as D_2
        // The toolbar becomes the action bar only when the delegate's host is an Activity.
        // Otherwise it stays a plain view and only gets its icon and click listener.
        if (delegate.p is Activity) {
            delegate.B()
            val actionBar = delegate.u
            if (actionBar is V_2) {
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            // The previous bar is cleared and released before the toolbar-backed one is created.
            // The window callback is then pointed at the new bar's callback.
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
        val tertiary = binding.tertiary as CardView
        tertiary.setOutlineProvider(CardOutlines.create())
        val infoText = getString(R.string.account_faq_prisma_account_body)
        val spannable = SpannableString(infoText)
        val supportEmail = getString(R.string.support_email)
        val linkColor = d_2.a(this, R.color.primary)
        // indexOf returns -1 when the body lacks the email, and setSpan then throws. runCatching
        // swallows that, and the body keeps the text from the layout with no link.
        runCatching {
            val index = spannable.indexOf(supportEmail)
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
            // outside the link and the colour.
            spannable.setSpan(FeedbackLinkSpan(this, 0), index, index + supportEmail.length, 33)
            spannable.setSpan(ForegroundColorSpan(linkColor), index, index + supportEmail.length, 33)
            (binding.secondary as TextView).setText(spannable)
            (binding.secondary as TextView).setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
