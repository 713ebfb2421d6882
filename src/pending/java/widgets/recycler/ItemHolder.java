package widgets.recycler;

import android.view.View;

import j0.l0;

/**
 * Холдер для хранения вью.
 */
public abstract class ItemHolder {

    /**
     * Set by ItemAdapter on each bind and cleared again in its g.
     */
    public l0 internalViewHolder;
    public View itemView;

    public void bindView(View view) {
        this.itemView = view;
    }
}
