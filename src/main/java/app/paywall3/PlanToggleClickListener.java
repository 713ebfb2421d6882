/*
 * Switches which of two subscription plans is shown as chosen. Kind 0 handles a tap on the first
 * plan and any other kind handles a tap on the second. The tapped view is selected and the other
 * plan view from the binding is deselected. The two check icons then swap image and tint, so the
 * chosen plan's check gets one image and colour pair and the other check gets the second pair.
 */
package app.paywall3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.onboarding.binding.FragmentPaywallBinding;
import coroutine.context.ContextColors;
import android.content.res.ColorStateList;
import androidx.core.widget.ImageViewCompat;

public final class PlanToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final FragmentPaywallBinding binding;
    public final PaywallFragment owner;

    public PlanToggleClickListener(FragmentPaywallBinding binding, PaywallFragment owner, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                // Only the tapped view is selected, so this kind has to sit on vFirstPlan for the
                // two plan views to stay in opposite states; the default branch likewise expects
                // vSecondPlan.
                it.setSelected(true);
                this.binding.vSecondPlan.setSelected(false);
                AppCompatImageView firstCheck = this.binding.ivFirstPlanCheck;
                firstCheck.setImageResource(2131231005);
                ImageViewCompat.setImageTintList(firstCheck, ColorStateList.valueOf(ContextColors.getColor(2131100586, this.owner)));
                AppCompatImageView secondCheck = this.binding.ivSecondPlanCheck;
                secondCheck.setImageResource(2131231076);
                ImageViewCompat.setImageTintList(secondCheck, ColorStateList.valueOf(ContextColors.getColor(2131100579, this.owner)));
                break;
            }
            default: {
                it.setSelected(true);
                this.binding.vFirstPlan.setSelected(false);
                AppCompatImageView firstCheck = this.binding.ivFirstPlanCheck;
                firstCheck.setImageResource(2131231076);
                ImageViewCompat.setImageTintList(firstCheck, ColorStateList.valueOf(ContextColors.getColor(2131100579, this.owner)));
                AppCompatImageView secondCheck = this.binding.ivSecondPlanCheck;
                secondCheck.setImageResource(2131231005);
                ImageViewCompat.setImageTintList(secondCheck, ColorStateList.valueOf(ContextColors.getColor(2131100586, this.owner)));
            }
        }
    }
}
