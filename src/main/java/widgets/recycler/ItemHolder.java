package widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Холдер для хранения вью.
 */
public abstract class ItemHolder {

    /**
     * Set by ItemAdapter on each bind and cleared again in its onViewRecycled.
     */
    public RecyclerView.ViewHolder internalViewHolder;
    public View itemView;

    public void bindView(View view) {
        this.itemView = view;
    }
}
