/*
 * Groups the views of one card item: the card container, two image views and a text label. The
 * constructor only stores each reference and does no lookup or null check.
 */
package app.onboarding.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardItemBinding {
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    public final AppCompatImageView secondIconView;

    public CardItemBinding(AppCompatImageView iconView, AppCompatImageView secondIconView, AppCompatTextView labelView, CardView cardView) {
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.labelView = labelView;
        this.cardView = cardView;
    }
}
