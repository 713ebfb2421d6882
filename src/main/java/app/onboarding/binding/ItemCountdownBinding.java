/*
 * Gathers the ten named views of the countdown offer layout into final fields. The static bind
 * looks each id up beneath an already inflated root and fails at once if any is absent. It then
 * hands the views to the private constructor in a fixed index order, so a binding either holds
 * every view or is never created.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.seltatia.R;

/**
 * Views of the countdown offer layout (item_countdown).
 */
public final class ItemCountdownBinding {
    public final View root;
    public final View ivClose;
    public final TextView tvPrice;
    public final TextView tvDiscount;
    public final View btnPurchase;
    public final View vPromoProgress;
    public final View vContent;
    /** The four countdown fields, days to seconds in order (CountdownTextCoroutine). */
    public final TextView hours;
    public final TextView minutes;
    public final TextView seconds;
    public final TextView millis;

    private ItemCountdownBinding(View root, View ivClose, TextView tvPrice, TextView tvDiscount, View btnPurchase,
            View vPromoProgress, View vContent, TextView hours, TextView minutes, TextView seconds, TextView millis) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvPrice = tvPrice;
        this.tvDiscount = tvDiscount;
        this.btnPurchase = btnPurchase;
        this.vPromoProgress = vPromoProgress;
        this.vContent = vContent;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    /**
     * ids and the constructor's arguments must stay in the same order: views[i] is the view for
     * ids[i], so views[1] becomes tvPrice and views[6] becomes hours. Inserting an id shifts every
     * later index, and the casts below would then land on the wrong views.
     */
    public static ItemCountdownBinding bind(View root) {
        int[] ids = {R.id.ivClose, R.id.tvPrice, R.id.tvDiscount, R.id.btnPurchase, R.id.vPromoProgress, R.id.vContent,
                R.id.hours, R.id.minutes, R.id.seconds, R.id.millis};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // A missing id stops binding with a NullPointerException that carries the id's
                // full resource name, rather than returning a binding with null fields.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The TextView casts throw ClassCastException if the layout gives one of those ids to
        // another view type; indexes 0, 3, 4 and 5 stay plain View and are not cast.
        return new ItemCountdownBinding(root, views[0], (TextView) views[1], (TextView) views[2], views[3], views[4], views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9]);
    }
}
