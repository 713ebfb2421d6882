/*
 * Binds the plan dialog's layout to typed fields. inflate always inflates without attaching and
 * adds the root to the parent itself when asked. The private constructor then looks up each view
 * by id through find, which throws as soon as one is absent. All fields are final and set once, so
 * a binding holds the views of exactly one inflated layout.
 */
package com.seltatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.R;

/**
 * Views of the yearly/monthly plan dialog (R.layout.dialog_flo_subscription). The title is also
 * reached as titleText and the photo carousel as styleList.
 */
public final class DialogFloSubscriptionBinding {
    public final FrameLayout root;
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final TextView titleText;
    public final TextView descriptionText;
    public final RecyclerView rvPhotos;
    public final RecyclerView styleList;
    public final LinearLayout vgNotSure;
    public final SwitchCompat switchPlan;
    public final LinearLayout vgAnnual;
    public final View vAnnualIndicator;
    public final LinearLayout vgAnnualIsNotTrial;
    public final LinearLayout vgAnnualIsTrial;
    public final TextView tvAnnualPrice;
    public final TextView tvAnnualPerMonth;
    public final TextView tvAnnualFullPrice;
    public final TextView tvAnnualSave;
    public final TextView tvAnnualTrial;
    public final LinearLayout vgMonthly;
    public final View vMonthlyIndicator;
    public final TextView tvMonthlyPrice;
    public final TextView tvContinue;
    public final View vProgress;

    /**
     * Private, so a binding is made only through inflate, from a root that has already been
     * inflated.
     */
    private DialogFloSubscriptionBinding(FrameLayout root) {
        this.root = root;
        this.ivClose = find(root, R.id.flo_close);
        this.tvTitle = find(root, R.id.flo_title);
        // The same TextView object as tvTitle, not a second lookup.
        this.titleText = tvTitle;
        this.descriptionText = find(root, R.id.flo_description);
        this.rvPhotos = find(root, R.id.flo_photos);
        // The same RecyclerView object as rvPhotos.
        this.styleList = rvPhotos;
        this.vgNotSure = find(root, R.id.flo_not_sure);
        this.switchPlan = find(root, R.id.flo_switch_plan);
        this.vgAnnual = find(root, R.id.flo_annual);
        this.vAnnualIndicator = find(root, R.id.flo_annual_indicator);
        this.vgAnnualIsNotTrial = find(root, R.id.flo_annual_is_not_trial);
        this.vgAnnualIsTrial = find(root, R.id.flo_annual_is_trial);
        this.tvAnnualPrice = find(root, R.id.flo_annual_price);
        this.tvAnnualPerMonth = find(root, R.id.flo_annual_per_month);
        this.tvAnnualFullPrice = find(root, R.id.flo_annual_full_price);
        this.tvAnnualSave = find(root, R.id.flo_annual_save);
        this.tvAnnualTrial = find(root, R.id.flo_annual_trial);
        this.vgMonthly = find(root, R.id.flo_monthly);
        this.vMonthlyIndicator = find(root, R.id.flo_monthly_indicator);
        this.tvMonthlyPrice = find(root, R.id.flo_monthly_price);
        this.tvContinue = find(root, R.id.flo_continue);
        this.vProgress = find(root, R.id.flo_progress);
    }

    public static DialogFloSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which the cast below needs;
        // with attach true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_flo_subscription, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new DialogFloSubscriptionBinding((FrameLayout) root);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong class fails with
     * ClassCastException at that assignment rather than here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message carries the full resource name of the id, so the missing view can be
            // found in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
