/*
 * Shows a consent screen with agree, processing and contact checkboxes, where the description,
 * agree and processing labels carry tappable links to the privacy policy, terms of use or a
 * contact email address. onCreate inflates the layout, binds the views, resolves the two colours,
 * builds the linked labels and sends a shown event. Each checkbox click recolours the continue
 * button, and the agree box also shows or hides the other two rows. Continue either saves consent
 * through ConsentService and then opens the home screen, or flashes the labels of the unchecked
 * boxes in the error colour.
 */
package com.seltatia.consent

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.consent.ConsentAcceptedEvent
import com.seltatia.analytics.consent.ConsentShownEvent
import com.seltatia.main.home.HomeActivity
import com.seltatia.widgets.browser.BrowserLauncher
import javax.inject.Inject
import rx.functions.Action1

class UserConsentActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from the application component's device consent API, before any click
     * handler can use it.
     */
    @Inject lateinit var consentService: ConsentService

    @BindView(R.id.user_consent_contact_checkbox) lateinit var contactCheckBox: CheckBox
    @BindView(R.id.user_consent_contact_view) lateinit var contactView: View
    @BindView(R.id.user_consent_agree_checkbox) lateinit var agreeCheckBox: CheckBox
    @BindView(R.id.user_consent_contact_text) lateinit var contactTextView: TextView
    @BindView(R.id.user_consent_agree_text) lateinit var agreeTextView: TextView
    @BindView(R.id.user_consent_processing_view) lateinit var processingView: View
    @BindView(R.id.user_consent_processing_checkbox) lateinit var processingCheckBox: CheckBox
    @BindView(R.id.user_consent_processing_text) lateinit var processingTextView: TextView
    @BindView(R.id.user_consent_continue_button) lateinit var continueButton: Button
    @BindView(R.id.user_consent_description) lateinit var descTextView: TextView

    /**
     * Resolved once in onCreate; linkColor is the resting label colour and the start and end point
     * of each flash, and errorColor is the peak of the flash.
     */
    private var linkColor = 0
    private var errorColor = 0

    companion object {
        /**
         * Launches this screen from any Context and passes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserConsentActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_consent_activity)
        consentService = ConsentService(PrismaApplication.getAppComponent(this).getDeviceConsentApi())
        // The layout must be inflated first, because bind looks up the annotated view ids in it.
        ButterKnife.bind(this)
        // Colours are resolved before the apply*Links calls because those read linkColor; with its
        // default 0, links would be fully transparent.
        linkColor = ContextCompat.getColor(this, R.color.black_4)
        errorColor = ContextCompat.getColor(this, R.color.red_1)
        applyDescriptionLinks()
        applyAgreeLinks()
        applyProcessingLinks()
        // Sent on every creation, so a configuration change that recreates the activity sends it
        // again.
        ConsentShownEvent().send()
    }

    @OnClick(R.id.user_consent_agree_checkbox) fun onAgreeClick() {
        // The processing and contact rows are visible only while agree is checked; hiding them
        // does not uncheck them, so their state survives and still counts in areAllChecked.
        if (agreeCheckBox.isChecked) {
            processingView.visibility = View.VISIBLE
            contactView.visibility = View.VISIBLE
        } else {
            processingView.visibility = View.GONE
            contactView.visibility = View.GONE
        }

        updateContinueButton()
    }

    @OnClick(R.id.user_consent_processing_checkbox) fun onProcessClick() {
        updateContinueButton()
    }

    @OnClick(R.id.user_consent_contact_checkbox) fun onContactClick() {
        updateContinueButton()
    }

    @OnClick(R.id.user_consent_continue_button) fun onContinueClick() {
        // All three boxes must be checked, including the two that are hidden while agree is
        // unchecked.
        if (areAllChecked()) {
            // Consent is saved as true; home opens only from the success callback, and a failure
            // is only logged by ErrorHandler, which leaves the user on this screen.
            consentService.saveConsent(true).subscribe(Action1 {
                ConsentAcceptedEvent().send()
                openHome()
            }, ErrorHandler)

        } else {
            // Example: with agree and contact checked but processing not, only the processing
            // label flashes and nothing is saved.
            highlightUncheckedBoxes()
        }
    }

    // Flashes the label of every box that is still unchecked
    private fun highlightUncheckedBoxes() {
        if (!agreeCheckBox.isChecked) {
            animateTextColor(agreeTextView, linkColor, errorColor)
        }
        if (!processingCheckBox.isChecked) {
            animateTextColor(processingTextView, linkColor, errorColor)
        }

        if (!contactCheckBox.isChecked) {
            animateTextColor(contactTextView, linkColor, errorColor)
        }
    }

    private fun animateTextColor(textView: TextView, startColor: Int, endColor: Int) {
        // ArgbEvaluator interpolates each colour channel separately and yields Int values, which
        // ColorAnimationListener casts back.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.duration = 600
        // REVERSE with one repeat plays start to end in 600 ms and then end back to start in
        // another 600 ms, so the label settles on linkColor after 1200 ms.
        colorAnimation.repeatMode = ValueAnimator.REVERSE
        colorAnimation.repeatCount = 1
        colorAnimation.addUpdateListener(ColorAnimationListener(textView))
        colorAnimation.start()
    }

    private fun areAllChecked(): Boolean {
        return agreeCheckBox.isChecked && processingCheckBox.isChecked && contactCheckBox.isChecked
    }

    /**
     * Only the background changes; the button stays clickable, so a tap with boxes missing reaches
     * highlightUncheckedBoxes.
     */
    private fun updateContinueButton() {
        if (areAllChecked()) {
            continueButton.setBackgroundResource(R.drawable.bg_black_btn_selector);
        } else {
            continueButton.setBackgroundResource(R.drawable.bg_grey_btn_selector);
        }
    }

    /**
     * Makes the privacy policy name and the email address inside the formatted description
     * tappable.
     */
    private fun applyDescriptionLinks() {
        val privacyPolicy = getString(R.string.user_consent_privacy_policy)
        val email = getString(R.string.user_consent_email)
        val descp = getString(R.string.user_consent_desc, privacyPolicy, email)
        val ss = SpannableString(descp)

        // The span covers the first occurrence of the inserted text; e.g. a start of 40 and a
        // length of 14 make characters 40 to 53 clickable, since the end index is exclusive.
        val ppStart = descp.indexOf(privacyPolicy)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
        }, ppStart, ppStart + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val emailStart = descp.indexOf(email)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                sendEmail()
            }
        }, emailStart, emailStart + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        descTextView.text = ss
        // LinkMovementMethod routes touches to the ClickableSpans; without it, taps on the links
        // would not fire.
        descTextView.movementMethod = LinkMovementMethod.getInstance()
        descTextView.setLinkTextColor(linkColor)
    }

    /**
     * Uses the same scheme as the description, linking the privacy policy and terms of use inside
     * the agree label.
     */
    private fun applyAgreeLinks() {
        val privacyPolicy = getString(R.string.user_consent_privacy_policy)
        val termsOfUse = getString(R.string.user_consent_terms)
        val agree = getString(R.string.user_consent_agree, privacyPolicy, termsOfUse)

        val ss = SpannableString(agree)
        val ppStart = agree.indexOf(privacyPolicy)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
        }, ppStart, ppStart + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsOfUseStart = agree.indexOf(termsOfUse)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openTerms()
            }
        }, termsOfUseStart, termsOfUseStart + termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        agreeTextView.text = ss
        agreeTextView.movementMethod = LinkMovementMethod.getInstance()
        agreeTextView.setLinkTextColor(linkColor)
    }

    private fun applyProcessingLinks() {
        // Uses a separate privacy policy label string, but its link opens the same privacy policy
        // URL as the other labels.
        val privacyPolicy = getString(R.string.user_consent_privacy_policy_section_2)
        val processPermission = getString(R.string.user_consent_process_permission, privacyPolicy)
        val ss = SpannableString(processPermission)

        val ppStart = processPermission.indexOf(privacyPolicy)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
        }, ppStart, ppStart + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        processingTextView.text = ss
        processingTextView.movementMethod = LinkMovementMethod.getInstance()
        processingTextView.setLinkTextColor(linkColor)
    }

    /**
     * Offers a chooser of apps that handle a mailto URI for the consent email address; if none can
     * be started, a short toast is shown instead.
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "message/rfc822"
        intent.data = Uri.parse("mailto:" + getString(R.string.user_consent_email));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.settings_email_chooser_title)))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, R.string.settings_email_chooser_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openTerms() {
        // Both document links read their URLs from string resources and open them through
        // BrowserLauncher.
        openUrl(getString(R.string.terms_of_use_url))
    }

    private fun openPrivacyPolicy() {
        openUrl(getString(R.string.privacy_policy_url))
    }

    private fun openHome() {
        HomeActivity.start(this, HomeActivity.DEFAULT_START_MODE)
        // finish removes the consent screen from the back stack, so Back from home does not return
        // here.
        finish()
    }

    private fun openUrl(url: String) {
        BrowserLauncher.openUrl(this, url, true)
    }
}
