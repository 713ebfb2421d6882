/*
 * Builds the first onboarding page. The companion factory creates it with a style resource and a
 * next-click callback. After the view is inflated, onViewCreated takes an optional background
 * image from the style, lays a gradient over it, and wires the control view's next button to the
 * stored callback with the back button hidden. Last, it turns the policy and terms phrases inside
 * the agreement sentence into links that open their URLs in a browser.
 */
package com.seltatia.onboarding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.R;
import com.seltatia.R$id;
import com.seltatia.ext.ext.FragmentExtensions;
import com.seltatia.ext.ext.ViewExtensions;
import com.seltatia.onboarding.widget.OnboardingControlView;
import com.seltatia.widgets.browser.BrowserLauncher;

import oDO1D.IOQl0.QQ0l0.Il0l1;
import oDO1D.IOQl0.QQ0l0.oOolO;
import oDO1D.IOQl0.o01lD.IQoOQ;
import oDO1D.l0l11;

public final class OnboardingFirstFragment extends OnboardingPageFragment {
    /**
     * A single shared factory instance, used through newInstance.
     */
    public static final Companion factory = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(oDO1D.IOQl0.QQ0l0.Q0oQO defaultConstructorMarker) {
            this();
        }

        /**
         * The callback and style are set on the fragment object itself, while the arguments bundle
         * stays empty.
         */
        public final OnboardingFirstFragment newInstance(int styleRes, IQoOQ<l0l11> onNextClick) {
            oOolO.IIoOD(onNextClick, "onNextClick");
            OnboardingFirstFragment fragment = new OnboardingFirstFragment();
            fragment.setOnNextClick(onNextClick);
            fragment.setStyleRes(styleRes);
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    /**
     * Links appear only for phrases found verbatim inside the agreement text. The text view then
     * gets LinkMovementMethod, without which ClickableSpan.onClick is never reached, and a
     * transparent highlight so a tapped link shows no coloured background.
     */
    private final void setupAgreementText() {
        String agreement = getString(R.string.start_agreement);
        oOolO.IO0OQ(agreement, "getString(R.string.start_agreement)");
        String policy = getString(R.string.start_agreement_policy);
        oOolO.IO0OQ(policy, "getString(R.string.start_agreement_policy)");
        String terms = getString(R.string.start_agreement_terms);
        oOolO.IO0OQ(terms, "getString(R.string.start_agreement_terms)");
        // Example: with agreement "By continuing you accept Terms and Privacy" and terms "Terms",
        // termsStart is 25, so the span covers [25, 30).
        SpannableString spannableString = new SpannableString(agreement);
        // position of the policy text inside the agreement text
        int policyStart = oDO1D.l000l.DlloI.I1OlI(agreement, policy, 0, false, 6, null);
        // A missing policy text (-1) gets no link; a match at index 0 is linked too.
        if (policyStart >= 0) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            oOolO.IO0OQ(activity, "requireActivity()");
            // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            spannableString.setSpan(new ActivityLinkSpan(activity, R.string.privacy_policy_url), policyStart, policy.length() + policyStart, 33);
        }
        // The terms link follows the same rule.
        int termsStart = oDO1D.l000l.DlloI.I1OlI(agreement, terms, 0, false, 6, null);
        if (termsStart >= 0) {
            androidx.fragment.app.FragmentActivity activity2 = requireActivity();
            oOolO.IO0OQ(activity2, "requireActivity()");
            spannableString.setSpan(new ActivityLinkSpan(activity2, R.string.terms_of_use_url), termsStart, terms.length() + termsStart, 33);
        }
        ((TextView) getView().findViewById(R$id.tvStartAgreement)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) getView().findViewById(R$id.tvStartAgreement)).setHighlightColor(FragmentExtensions.getColor(this, R.color.transparent));
        ((TextView) getView().findViewById(R$id.tvStartAgreement)).setText(spannableString);
    }

    /**
     * Inflates without attaching; the fragment framework adds the returned view to the container.
     */
    @Override // com.seltatia.onboarding.ui.OnboardingPageFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        oOolO.IIoOD(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.onboarding_first_fragment, viewGroup, false);
        oOolO.IO0OQ(inflate, "layoutInflater.inflate(R\u2026agment, container, false)");
        return inflate;
    }

    @Override // com.seltatia.onboarding.ui.OnboardingPageFragment
    public void onViewCreated(View view, Bundle bundle) {
        oOolO.IIoOD(view, "view");
        super.onViewCreated(view, bundle);
        // A style resource of 0 or below skips this block, and the image keeps whatever the layout
        // set.
        if (getStyleRes() > 0) {
            Context context = getContext();
            Resources.Theme theme;
            TypedArray attributes;
            // With no context or theme, attributes stays null and the image drawable is cleared to
            // null.
            if (context != null && (theme = context.getTheme()) != null) {
                attributes = theme.obtainStyledAttributes(getStyleRes(), new int[]{R.attr.onboarding_bg_image});
            } else {
                attributes = null;
            }
            // Index 0 is the only attribute requested, onboarding_bg_image.
            Drawable background = attributes == null ? null : attributes.getDrawable(0);
            if (attributes != null) {
                // The TypedArray is recycled only after the drawable has been read from it.
                attributes.recycle();
            }
            ((ImageView) getView().findViewById(R$id.vIntroBg)).setImageDrawable(background);
        }
        View vOnboardingGradient = getView().findViewById(R$id.vOnboardingGradient);
        oOolO.IO0OQ(vOnboardingGradient, "vOnboardingGradient");
        // Colours and stop positions pair up by index, so both arrays must keep the same length.
        ViewExtensions.setGradient(vOnboardingGradient, new int[]{FragmentExtensions.getColor(this, 17170445), FragmentExtensions.getColor(this, R.color.onboarding_black_30), FragmentExtensions.getColor(this, R.color.onboarding_black_80), FragmentExtensions.getColor(this, R.color.onboarding_black)}, new float[]{0.0f, 0.61f, 0.84f, 1.0f});
        ((OnboardingControlView) getView().findViewById(R$id.vOnboardingControl)).setOnNextClickListener(new NextClickHandler());
        ((OnboardingControlView) getView().findViewById(R$id.vOnboardingControl)).setBackVisible(false);
        // This runs last because it needs getView() and requireActivity(). Both are available only
        // once the view exists and the fragment is attached.
        setupAgreementText();
    }

    /**
     * Registered as the control view's next listener. IO0OQ receives the clicked view, passes it
     * to handleClick and returns l0l11.I1OlI.
     */
    private final class NextClickHandler extends Il0l1 implements oDO1D.IOQl0.o01lD.oOolO {
        NextClickHandler() {
            super(1);
        }

        public final void handleClick(View view) {
            oOolO.IIoOD(view, "it");
            // The callback is read at click time. If none was set, the click does nothing.
            IQoOQ<l0l11> callback = OnboardingFirstFragment.this.getOnNextClick();
            if (callback == null) {
                return;
            }
            callback.I1OlI();
        }

        @Override // oDO1D.IOQl0.o01lD.oOolO
        public Object IO0OQ(Object o) {
            handleClick((View) o);
            return l0l11.I1OlI;
        }
    }

    /**
     * Stores the activity and a URL string resource id. The URL is resolved only when the link is
     * clicked.
     */
    private static final class ActivityLinkSpan extends ClickableSpan {
        private final Activity activity;
        private final int urlResId;

        public ActivityLinkSpan(Activity activity, int i) {
            oOolO.IIoOD(activity, "activity");
            this.activity = activity;
            this.urlResId = i;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View view) {
            oOolO.IIoOD(view, "widget");
            // The activity given at construction is used both to resolve the string and to open
            // the browser.
            BrowserLauncher.openUrl(this.activity, this.activity.getString(this.urlResId), true);
        }

        @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint textPaint) {
            oOolO.IIoOD(textPaint, "ds");
            // super sets the link colour and underline first. The two lines after it replace them
            // with white_40 and no underline.
            super.updateDrawState(textPaint);
            textPaint.setColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.white_40));
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Left empty, since this class caches no views and looks each one up with findViewById when it
     * is needed.
     */
    @Override // com.seltatia.onboarding.ui.OnboardingPageFragment
    public void clearFindViewByIdCache() {
    }
}
