/*
 * Handles a checked change of the subscription dialog's switch. Once the fragment holds a loaded
 * sku list, the switch state becomes useTenYearPlan. That flag decides which of two annual layouts
 * is visible and may choose the yearly product. The same list is then handed back to
 * onSkuListLoaded so the dialog redraws from it.
 */
package app.chip;

import android.widget.CompoundButton;
import android.widget.LinearLayout;


import java.util.List;

import app.subscription.SubscriptionUtils;

import app.media.AppUtils;

import app.galvavo.SubscriptionDialogFragment;

import com.seltatia.databinding.DialogFloSubscriptionBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check-change listener of the subscription dialog switch (Chip forwards to its own internal
 * listener itself). target must be a SubscriptionDialogFragment.
 */
public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only a default branch exists in the switch below, so every type value runs the same fragment
     * logic.
     */
    public final int type;
    public final Object target;

    public CheckChangeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            default:
                SubscriptionDialogFragment subscriptionDialogFragment = (SubscriptionDialogFragment) obj;
                int i2 = SubscriptionDialogFragment.ZERO;
                Intrinsics.checkNotNullParameter(subscriptionDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                List list = subscriptionDialogFragment.skuDetails;
                // With no sku list yet, a toggle changes nothing, not even useTenYearPlan. The
                // switch can then disagree with the flag until it is toggled again after loading.
                if (list != null) {
                    subscriptionDialogFragment.useTenYearPlan = z;
                    DialogFloSubscriptionBinding libraryActivityBinding = subscriptionDialogFragment.binding;
                    if (libraryActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = (LinearLayout) libraryActivityBinding.vgAnnualIsNotTrial;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "vgAnnualIsNotTrial");
                    // The two layouts are kept as complements of the flag: z true shows
                    // vgAnnualIsTrial and hides vgAnnualIsNotTrial, and z false does the reverse.
                    AppUtils.setVisible(linearLayout, !subscriptionDialogFragment.useTenYearPlan);
                    DialogFloSubscriptionBinding libraryActivityBinding2 = subscriptionDialogFragment.binding;
                    if (libraryActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout2 = (LinearLayout) libraryActivityBinding2.vgAnnualIsTrial;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "vgAnnualIsTrial");
                    AppUtils.setVisible(linearLayout2, subscriptionDialogFragment.useTenYearPlan);
                    // The yearly product is chosen again only while pendingCount is 0; for
                    // example, z true picks the "prisma.a10.year" entry of list. Otherwise
                    // yearlyProduct keeps its earlier value even though the flag and layouts have
                    // changed.
                    if (subscriptionDialogFragment.pendingCount == 0) {
                        subscriptionDialogFragment.yearlyProduct = z ? SubscriptionUtils.findProduct("prisma.a10.year", list) : SubscriptionUtils.findProduct("prisma.a4.year", list);
                    }
                    // Called on every toggle once the list is loaded, even when the yearly product
                    // was not chosen again.
                    subscriptionDialogFragment.onSkuListLoaded(list);
                    return;
                }
                return;
        }
    }
}
