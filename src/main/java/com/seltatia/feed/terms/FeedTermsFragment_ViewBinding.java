/*
 * Wires the feed terms fragment to its layout. Four required views go into fragment fields, and
 * clicks on the checkbox and the to-feed button are forwarded to onAgreeClick and tryOpenFeed. The
 * clicked views are also held here so that unbind can detach their listeners after it clears the
 * fragment's fields.
 */
package com.seltatia.feed.terms;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.images.AspectRatioImageView;

public final class FeedTermsFragment_ViewBinding implements Unbinder {
    private FeedTermsFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View agreeCheckboxView;
    private View toFeedButtonView;

    public FeedTermsFragment_ViewBinding(final FeedTermsFragment target, View source) {
        this.target = target;

        target.aspectRatioImageView = Utils.findRequiredViewAsType(source, R.id.feed_terms_and_policy_image, "field 'aspectRatioImageView'", AspectRatioImageView.class);
        View view;
        // Found as a plain View and then cast, so the field and the click listener share one view;
        // a missing id or a view that is not a CheckBox throws.
        view = Utils.findRequiredView(source, R.id.feed_terms_and_policy_checkbox, "field 'agreeCheckbox' and method 'onAgreeClick'");
        target.agreeCheckbox = Utils.castView(view, R.id.feed_terms_and_policy_checkbox, "field 'agreeCheckbox'", CheckBox.class);
        agreeCheckboxView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap runs onAgreeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClick();
            }
        });
        target.agreeTextView = Utils.findRequiredViewAsType(source, R.id.feed_terms_and_policy_agree_text, "field 'agreeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.feed_terms_and_policy_to_feed, "field 'toFeedButton' and method 'tryOpenFeed'");
        target.toFeedButton = Utils.castView(view, R.id.feed_terms_and_policy_to_feed, "field 'toFeedButton'", Button.class);
        toFeedButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryOpenFeed();
            }
        });
    }

    @Override
    public void unbind() {
        FeedTermsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aspectRatioImageView = null;
        target.agreeCheckbox = null;
        target.agreeTextView = null;
        target.toFeedButton = null;

        // Removing the listeners stops later clicks from reaching a fragment whose fields are now
        // null.
        agreeCheckboxView.setOnClickListener(null);
        agreeCheckboxView = null;
        toFeedButtonView.setOnClickListener(null);
        toFeedButtonView = null;
    }
}
