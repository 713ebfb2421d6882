/*
 * Inflates the save discount sheet and binds its views in one step. inflate looks up each id
 * through find, which fails fast on a missing view, and passes the results positionally to the
 * constructor. Constructor parameter names follow the layout ids while field names follow screen
 * roles, so each argument reaches its field only by position. One parameter fills two fields.
 */
package app.paywall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltatia.widgets.progress.PrismaProgressView;

/**
 * Views of the save discount sheet (R.layout.fragment_paywall_after_saving). Some views are
 * reached under a second name: the yearly card is annualCard and vgTopSubscription, the save
 * badge is saveContainer, the loading view is vProgress.
 */
public final class PaywallAfterSavingBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView crown;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView topSaveText;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView txtPaywallType;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvContinue;
    public final AppCompatTextView tvDiscount;
    public final AppCompatTextView txtM2;
    public final AppCompatTextView tvSelectedYearlyPrice;
    public final AppCompatTextView tvDefaultYearlyPrice;
    public final AppCompatTextView tvMonthlyPrice;
    public final PrismaProgressView vProgress;
    public final View backgroundView;
    public final LinearLayout saveContainer;
    public final ConstraintLayout vgTopSubscription;
    public final ConstraintLayout annualCard;
    public final ConstraintLayout vgBottomSubscription;

    /**
     * The mapping is purely positional, for example: the eighth argument (txt_m3) becomes
     * tvContinue, the ninth (found by caption_text) becomes tvDiscount, and the eleventh
     * (m3_price) becomes tvSelectedYearlyPrice. Reordering parameters without reordering the
     * inflate call rebinds fields silently.
     */
    public PaywallAfterSavingBinding(ConstraintLayout root, AppCompatImageView crown, AppCompatImageView closeButton,
            AppCompatTextView topSaveText, AppCompatTextView txtTitle, AppCompatTextView txtPaywallType,
            AppCompatTextView txtDescription, AppCompatTextView txtM3, AppCompatTextView txtM1, AppCompatTextView txtM2,
            AppCompatTextView m3Price, AppCompatTextView txtA3Price, AppCompatTextView txtM3Price,
            PrismaProgressView viewLoading, View backgroundView, LinearLayout saveBadge, ConstraintLayout topCard,
            ConstraintLayout bottomCard) {
        this.root = root;
        this.crown = crown;
        this.closeButton = closeButton;
        this.topSaveText = topSaveText;
        this.tvTitle = txtTitle;
        this.txtPaywallType = txtPaywallType;
        this.tvSubtitle = txtDescription;
        this.tvContinue = txtM3;
        this.tvDiscount = txtM1;
        this.txtM2 = txtM2;
        this.tvSelectedYearlyPrice = m3Price;
        this.tvDefaultYearlyPrice = txtA3Price;
        this.tvMonthlyPrice = txtM3Price;
        this.vProgress = viewLoading;
        this.backgroundView = backgroundView;
        this.saveContainer = saveBadge;
        // topCard fills both vgTopSubscription and annualCard, so the two fields are one object; a
        // listener or state set through either applies to both.
        this.vgTopSubscription = topCard;
        this.annualCard = topCard;
        this.vgBottomSubscription = bottomCard;
    }

    /** Inflates R.layout.fragment_paywall_after_saving; a missing view throws NullPointerException naming its id. */
    public static PaywallAfterSavingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.seltatia.R.layout.fragment_paywall_after_saving, parent, attachToParent);
        ConstraintLayout root = (ConstraintLayout) view;
        // Arguments must match the constructor's eighteen positions exactly. find's return type is
        // inferred from each parameter, so a view of the wrong type fails with ClassCastException
        // at this call rather than inside find.
        return new PaywallAfterSavingBinding(root, find(view, com.seltatia.R.id.crown), find(view, com.seltatia.R.id.close_button),
                find(view, com.seltatia.R.id.top_save_text), find(view, com.seltatia.R.id.txt_title),
                find(view, com.seltatia.R.id.txt_paywall_type), find(view, com.seltatia.R.id.txt_description),
                find(view, com.seltatia.R.id.txt_m3), find(view, com.seltatia.R.id.caption_text), find(view, com.seltatia.R.id.txt_m2),
                find(view, com.seltatia.R.id.m3_price), find(view, com.seltatia.R.id.txt_a3_price),
                find(view, com.seltatia.R.id.txt_m3_price), find(view, com.seltatia.R.id.loading_view),
                find(view, com.seltatia.R.id.background_view), find(view, com.seltatia.R.id.save_badge), root,
                find(view, com.seltatia.R.id.linear_layout_3bf));
    }

    /**
     * The cast to T is unchecked because generics are erased; the real type check runs where the
     * caller stores the result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
