/*
 * Handles taps on the two plan cards in the subscription dialog. Each listener carries the
 * fragment, the product its card offers and an action code. Code 0 picks the monthly plan: it
 * stores that product in the fragment, sets pendingCount to 1, and redraws both cards inline. The
 * monthly card gets a red-bordered rounded background and a selected indicator, while the annual
 * card gets a plain rounded background and a hollow ring. Code 1 and every other code pick the
 * annual plan: they store the product, set pendingCount to 0 and let the fragment's
 * setupBackgrounds redraw. ActionClickListener later reads these stored values when continue is
 * tapped.
 */
package app.galvavo;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import com.seltatia.R;
import com.seltatia.databinding.DialogFloSubscriptionBinding;
import dimens.DensityUtils;
import app.purchase.ProductInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePlanClickListener implements View.OnClickListener {
    /**
     * 0 selects the monthly plan, while 1 and any other value run identical annual branches.
     */
    public final int action;
    public final SubscriptionDialogFragment fragment;
    /**
     * The product offered by the tapped card, which becomes the fragment's current choice.
     */
    public final ProductInfo sku;

    public ChoosePlanClickListener(SubscriptionDialogFragment subscriptionDialogFragment, ProductInfo productInfo, int action) {
        this.action = action;
        this.fragment = subscriptionDialogFragment;
        this.sku = productInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int i4 = SubscriptionDialogFragment.ZERO;
                SubscriptionDialogFragment fragment = this.fragment;
                ProductInfo monthlySku = this.sku;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(monthlySku, "$monthlySku");
                // The fragment keeps the current choice in yearlyProduct whichever plan it is, so
                // the continue button buys whatever card was tapped last.
                fragment.yearlyProduct = monthlySku;
                // 1 marks the monthly choice, and ActionClickListener turns it into
                // PurchaseSource.MONTHLY.
                fragment.pendingCount = 1;
                DialogFloSubscriptionBinding binding = fragment.binding;
                // binding is a late-initialized property. A tap before it is set throws
                // UninitializedPropertyAccessException, so nothing is drawn, and the throw null
                // after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Highlights the monthly card and resets the annual one.
                LinearLayout monthlyCard = (LinearLayout) binding.vgMonthly;
                GradientDrawable bg_25_red_border_2 = new GradientDrawable();
                Context requireContext = fragment.requireContext();
                int color_card = ContextCompat.getColor(requireContext, R.color.color_card);
                bg_25_red_border_2.setColor(color_card);
                // Converts 8 dp to pixels for the current density, so the corners match on every
                // screen.
                bg_25_red_border_2.setCornerRadius(DensityUtils.dpToPx(fragment.requireContext(), 8));
                // The 2 dp stroke width is truncated to whole pixels.
                bg_25_red_border_2.setStroke((int) DensityUtils.dpToPx(fragment.requireContext(), 2), ContextCompat.getColor(fragment.requireContext(), R.color.color_red));
                monthlyCard.setBackground(bg_25_red_border_2);
                View circle_monthly = (View) binding.vMonthlyIndicator;
                circle_monthly.setBackgroundResource(R.drawable.main_selected_circle);
                LinearLayout annualCard = (LinearLayout) binding.vgAnnual;
                // The annual card gets the same fill and radius but no stroke, which shows it as
                // unselected.
                GradientDrawable bg_25_white_10_radius_8 = new GradientDrawable();
                int color_card2 = ContextCompat.getColor(fragment.requireContext(), R.color.color_card);
                bg_25_white_10_radius_8.setColor(color_card2);
                bg_25_white_10_radius_8.setCornerRadius(DensityUtils.dpToPx(fragment.requireContext(), 8));
                annualCard.setBackground(bg_25_white_10_radius_8);
                View circle_annual = (View) binding.vAnnualIndicator;
                GradientDrawable bg_empty_circle_hex40fffff = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL, which draws the empty ring around the annual
                // indicator.
                bg_empty_circle_hex40fffff.setShape(1);
                bg_empty_circle_hex40fffff.setStroke((int) DensityUtils.dpToPx(fragment.requireContext(), 1), ContextCompat.getColor(fragment.requireContext(), R.color.color_white_40));
                circle_annual.setBackground(bg_empty_circle_hex40fffff);
                return;
            }
            case 1: {
                int i3 = SubscriptionDialogFragment.ZERO;
                SubscriptionDialogFragment fragment = this.fragment;
                ProductInfo annualSku = this.sku;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(annualSku, "$annualSku");
                // For the annual choice, redrawing is left to the fragment's setupBackgrounds
                // instead of being done inline as in the monthly branch.
                fragment.yearlyProduct = annualSku;
                fragment.pendingCount = 0;
                fragment.setupBackgrounds();
                return;
            }
            default: {
                int i2 = SubscriptionDialogFragment.ZERO;
                SubscriptionDialogFragment fragment = this.fragment;
                ProductInfo annualSku = this.sku;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(annualSku, "$annualSku");
                fragment.yearlyProduct = annualSku;
                fragment.pendingCount = 0;
                fragment.setupBackgrounds();
                return;
            }
        }
    }
}
