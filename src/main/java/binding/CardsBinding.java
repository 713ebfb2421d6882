/*
 * Holds the views of a two-card page under a toolbar, as the caller hands them in; nothing is
 * looked up or inflated here.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/** Views of a FAQ page with two cards under a toolbar. */
public final class CardsBinding {
    public final LinearLayout root;
    public final CardView firstCard;
    public final CardView secondCard;
    public final Toolbar toolbar;

    public CardsBinding(LinearLayout root, CardView firstCard, CardView secondCard, Toolbar toolbar, int variant) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.toolbar = toolbar;
    }
}
