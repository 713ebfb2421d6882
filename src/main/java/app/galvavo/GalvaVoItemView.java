/*
 * A carousel card built as a ConstraintLayout whose child views come from a CardItemBinding
 * created lazily. The constructor sets the card up once: not activated, a 10 dp corner radius and
 * no elevation. bindItem fills the label and the two images from a GalvaVoItemModel. setActivated
 * fades the label and main icon in or out over 550 ms, but only when the activated state really
 * changes.
 */
package app.galvavo;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.actions.BindingLambda;
import kotlin.LazyKt;
import dimens.DensityUtils;
import kotlin.Lazy;
import app.onboarding.binding.CardItemBinding;

public final class GalvaVoItemView extends ConstraintLayout {
    public final Lazy bindingLazy;

    public GalvaVoItemView(Context context) {
        super(context, null, 0);
        // The binding is built on the first getBinding call, which the next line makes.
        this.bindingLazy = LazyKt.lazy(new BindingLambda(context, 12, this));
        getBinding().cardView.setActivated(false);
        getBinding().cardView.setRadius(DensityUtils.dpToPx(context, 10));
        getBinding().cardView.setCardElevation(0.0f);
        getBinding().cardView.setClipChildren(true);
    }

    private final CardItemBinding getBinding() {
        return (CardItemBinding) this.bindingLazy.getValue();
    }

    public final void bindItem(GalvaVoItemModel itemModel, boolean smallText) {
        getBinding().labelView.setText(itemModel.title);
        // before goes to secondIconView and after goes to iconView. Only iconView fades with
        // activation, so the before image stays visible.
        getBinding().secondIconView.setImageResource(itemModel.before);
        getBinding().iconView.setImageResource(itemModel.after);
        // smallText is the adapter's looping flag. When true, the label becomes 12 sp and the
        // layout is redone, and when false, the current size is left as it is.
        if (smallText) {
            getBinding().labelView.setTextSize(12.0f);
            requestLayout();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        boolean z;
        // The comparison must come before super.setActivated, since afterwards isActivated would
        // already match and no change would be seen.
        if (activated != isActivated()) {
            z = true;
        } else {
            z = false;
        }
        super.setActivated(activated);
        if (z) {
            if (activated) {
                getBinding().labelView.animate().alpha(1.0f).setDuration(550L).start();
                getBinding().iconView.animate().alpha(1.0f).setDuration(550L).start();
                return;
            }
            getBinding().labelView.animate().alpha(0.0f).setDuration(550L).start();
            getBinding().iconView.animate().alpha(0.0f).setDuration(550L).start();
        }
    }
}
