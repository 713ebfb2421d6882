/*
 * Shows a consent screen with an agreement sentence, a checkbox and a continue button. Two phrases
 * in the sentence open the terms and privacy URLs in a browser. Ticking the box only restyles the
 * button. Pressing the button while ticked stores an agreement flag, notifies the optional
 * listener passed to newInstance and hides this fragment; otherwise it flashes the sentence in the
 * error color. The colors are resolved in onCreate, and injection and view binding happen in
 * onCreateView, so the other members rely on both having run.
 */
package com.seltatia.feed.terms

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feed.FeedComponent
import com.seltatia.preferences.PreferenceStore as Preferences
import com.seltatia.common.ActionListener as Action
import androidx.fragment.app.Fragment
import com.seltatia.widgets.browser.BrowserLauncher
import com.seltatia.widgets.images.AspectRatioImageView

import javax.inject.Inject

class FeedTermsFragment : Fragment() {

    /**
     * Filled by the FeedComponent injection in onCreateView, so it cannot be read before the view
     * exists.
     */
    @Inject
    lateinit var preferenceCache: Preferences

    @BindView(R.id.feed_terms_and_policy_checkbox)
    lateinit var agreeCheckbox: CheckBox

    @BindView(R.id.feed_terms_and_policy_agree_text)
    lateinit var agreeTextView: TextView

    @BindView(R.id.feed_terms_and_policy_image)
    lateinit var aspectRatioImageView: AspectRatioImageView

    @BindView(R.id.feed_terms_and_policy_to_feed)
    lateinit var toFeedButton: Button

    /**
     * Both colors stay 0 until onCreate resolves them; setupAgreeText and the flash animation read
     * them afterwards.
     */
    private var linkColor: Int = 0
    private var errorColor: Int = 0
    /**
     * Set only through newInstance and kept in no Bundle, so a fragment recreated by the system
     * has no listener and the continue press notifies nobody.
     */
    private var agreementListener: Action? = null

    // Flashes the agreement text to the given color and back once
    private fun animateTextColor(@ColorInt colorFrom: Int, @ColorInt colorTo: Int) {
        // REVERSE with one repeat plays colorFrom to colorTo over 600 ms, then back over another
        // 600 ms, ending on colorFrom; link color is set too so the clickable phrases flash with
        // the rest.
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            duration = 600
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                agreeTextView.setTextColor(color)
                agreeTextView.setLinkTextColor(color)
            }
            start()
        }
    }

    private fun openUrl(url: String) {
        BrowserLauncher.openUrl(requireActivity(), url, true)
    }

    private fun setupAgreeText() {
        val fullText = getString(R.string.feed_terms_and_policy_agree)
        val terms = getString(R.string.feed_terms_and_policy_terms)
        val policy = getString(R.string.feed_terms_and_policy_policy)

        val spannable = SpannableString(fullText)
        var startSubstringIndex = fullText.indexOf(terms)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openTermsUrl()
            }
        }, startSubstringIndex, startSubstringIndex + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Only the first occurrence of the policy phrase becomes clickable.
        startSubstringIndex = fullText.indexOf(policy)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openPrivacyPolicyUrl()
            }
        }, startSubstringIndex, startSubstringIndex + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        agreeTextView.text = spannable
        // Without this movement method the ClickableSpans receive no taps.
        agreeTextView.movementMethod = LinkMovementMethod.getInstance()
        agreeTextView.setLinkTextColor(linkColor)
    }

    private fun openTermsUrl() {
        openUrl(getString(R.string.terms_of_use_url))
    }

    private fun openPrivacyPolicyUrl() {
        openUrl(getString(R.string.privacy_policy_url))
    }

    private fun hideFragment() {
        // Hiding keeps the fragment attached to the manager rather than removing it.
        parentFragmentManager.beginTransaction().hide(this).commit()
    }

    private fun animateToErrorColor() {
        animateTextColor(linkColor, errorColor)
    }

    @OnClick(R.id.feed_terms_and_policy_checkbox)
    fun onAgreeClick() {
        // Runs after the toggle, so isChecked is already the new state; the button stays clickable
        // either way because tryOpenFeed checks the box again.
        if (agreeCheckbox.isChecked) {
            toFeedButton.setBackgroundResource(R.drawable.bg_black_btn_selector)
            toFeedButton.setTextColor(ContextCompat.getColor(context!!, R.color.white_1))
        } else {
            toFeedButton.setBackgroundResource(R.drawable.bg_grey_btn_selector)
            toFeedButton.setTextColor(ContextCompat.getColor(context!!, R.color.black_2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        linkColor = ContextCompat.getColor(context!!, R.color.black_4)
        errorColor = ContextCompat.getColor(context!!, R.color.red_1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.feed_terms_and_policy_fragment, container, false)

        // Injection must precede any use of preferenceCache.
        FeedComponent.builder()
            .appComponent(PrismaApplication.getAppComponent(activity!!))
            .build()
            .inject(this)

        // Binding must come before setupAgreeText, which writes to agreeTextView.
        ButterKnife.bind(this, view)
        setupAgreeText()

        aspectRatioImageView.setAspectRatio(1.5)

        return view
    }

    @OnClick(R.id.feed_terms_and_policy_to_feed)
    fun tryOpenFeed() {
        if (agreeCheckbox.isChecked) {
            // Stores true under this key; nothing in this fragment ever resets it to false.
            preferenceCache.putBoolean("feed_terms_and_policy_agreement", true)
            agreementListener?.onAction()
            hideFragment()
        } else {
            animateToErrorColor()
        }
    }

    companion object {
        private val TAG = FeedTermsFragment::class.java.simpleName

        /**
         * Returns the simple class name, "FeedTermsFragment", for use as the transaction tag.
         */
        val fragmentTag: String
            get() = TAG

        fun newInstance(agreementListener: Action? = null) =
            FeedTermsFragment().apply { this.agreementListener = agreementListener }
    }
}
