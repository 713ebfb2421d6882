/*
 * Inflates view_cancel_survey_offer, adds it to the given parent, then looks up four child views
 * by id. If any id is missing, it throws a NullPointerException that names that resource. The
 * constructor is private, so inflate is the only way to get an instance.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.seltatia.R;

/**
 * Views of the cancel-survey offer (R.layout.view_cancel_survey_offer): the offer condition, the
 * discount line, the purchase trigger and the skip button.
 */
public final class CancelSurveyOfferBinding {
    public final LinearLayout root;
    public final AppCompatTextView tvCondition;
    public final AppCompatTextView tvDiscount;
    public final TextView btnTrigger;
    public final TextView btnSkip;

    private CancelSurveyOfferBinding(LinearLayout root) {
        this.root = root;
        this.tvCondition = find(root, R.id.cancel_offer_condition);
        this.tvDiscount = find(root, R.id.cancel_offer_discount);
        this.btnTrigger = find(root, R.id.cancel_offer_trigger);
        this.btnSkip = find(root, R.id.cancel_offer_skip);
    }

    /** Inflates the offer and adds it to parent. */
    public static CancelSurveyOfferBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root its layout params from the parent,
        // and it returns the inflated view itself. With true it would return parent, and the cast
        // below would fail.
        View root = inflater.inflate(R.layout.view_cancel_survey_offer, parent, false);
        parent.addView(root);
        // The layout's root must be a LinearLayout; otherwise this throws ClassCastException.
        return new CancelSurveyOfferBinding((LinearLayout) root);
    }

    private static <T extends View> T find(View root, int id) {
        // The generic result is unchecked, so an id that points to the wrong view type fails with
        // ClassCastException when the field is assigned.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
