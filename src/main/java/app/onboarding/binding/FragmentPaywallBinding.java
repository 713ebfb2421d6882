/*
 * Inflates fragment_paywall, adds it to the parent only if attachToParent is set, and resolves 21
 * child views by id. Any missing id throws a NullPointerException that names it. vPlanYearly and
 * vRestore are not looked up: they are second names for vFirstPlan and vSecondPlan. The
 * constructor is private, so inflate is the only entry point.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.seltatia.R;
import com.seltatia.styles.ui.ProcessingProgressView;

/**
 * Views of the main paywall (R.layout.fragment_paywall). The first plan card is the yearly plan
 * (vPlanYearly), the second the monthly one (vRestore).
 */
public final class FragmentPaywallBinding {
    public final FrameLayout root;
    public final ImageView ivBackground;
    public final ImageView preview;
    public final View vSubscriptionGradient;
    public final LinearLayout vgProcessing;
    public final ProcessingProgressView processingView;
    public final ImageView ivClose;
    public final ImageView ivCircleClose;
    public final TextView vLogin;
    public final View vProgress;
    public final LinearLayout vContentContainer;
    public final TextView vSubscriptionTitle;
    public final LinearLayout vFirstPlan;
    public final LinearLayout vPlanYearly;
    public final AppCompatImageView ivFirstPlanCheck;
    public final TextView tvOldPrice;
    public final TextView tvYearlyBilled;
    public final TextView tvYearlyTerm;
    public final TextView tvSaveDiscount;
    public final LinearLayout vSecondPlan;
    public final LinearLayout vRestore;
    public final AppCompatImageView ivSecondPlanCheck;
    public final TextView tvMonthlyPrice;
    public final TextView vPurchase;

    private FragmentPaywallBinding(FrameLayout root) {
        this.root = root;
        this.ivBackground = find(root, R.id.paywall_background);
        this.preview = find(root, R.id.paywall_preview);
        this.vSubscriptionGradient = find(root, R.id.paywall_gradient);
        this.vgProcessing = find(root, R.id.paywall_processing);
        this.processingView = find(root, R.id.paywall_processing_view);
        this.ivClose = find(root, R.id.paywall_close);
        this.ivCircleClose = find(root, R.id.paywall_circle_close);
        this.vLogin = find(root, R.id.paywall_login);
        this.vProgress = find(root, R.id.paywall_progress);
        this.vContentContainer = find(root, R.id.paywall_content);
        this.vSubscriptionTitle = find(root, R.id.paywall_title);
        this.vFirstPlan = find(root, R.id.paywall_first_plan);
        // This is the same object as vFirstPlan, so a change made through either name, such as
        // visibility or a click listener, shows through both.
        this.vPlanYearly = vFirstPlan;
        this.ivFirstPlanCheck = find(root, R.id.paywall_first_plan_check);
        this.tvOldPrice = find(root, R.id.paywall_old_price);
        this.tvYearlyBilled = find(root, R.id.paywall_yearly_billed);
        this.tvYearlyTerm = find(root, R.id.paywall_yearly_term);
        this.tvSaveDiscount = find(root, R.id.paywall_save_discount);
        this.vSecondPlan = find(root, R.id.paywall_second_plan);
        // This is the same object as vSecondPlan, so setting a listener through one field replaces
        // a listener set through the other.
        this.vRestore = vSecondPlan;
        this.ivSecondPlanCheck = find(root, R.id.paywall_second_plan_check);
        this.tvMonthlyPrice = find(root, R.id.paywall_monthly_price);
        this.vPurchase = find(root, R.id.paywall_purchase);
    }

    public static FragmentPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is always called with false, so root is the inflated view itself and can be cast
        // below. parent still supplies the layout params. When parent is null, those params from
        // the XML are dropped.
        View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException. When
            // attachToParent is false, the caller has to add root itself.
            parent.addView(root);
        }
        // The layout's root must be a FrameLayout, or this throws ClassCastException.
        return new FragmentPaywallBinding((FrameLayout) root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName is used only to build the message, so the error names the missing id
        // instead of a bare number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
