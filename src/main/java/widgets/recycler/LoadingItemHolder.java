/*
 * Holds the loading footer's root container and its child with id indicator. The child is looked
 * up once the base class has stored the row view.
 */
package widgets.recycler;

import android.view.View;

import com.seltatia.R;

public final class LoadingItemHolder extends ItemHolder {
    public View container;
    public View indicator;

    @Override // widgets.recycler.ItemHolder
    public final void bindView(View view) {
        super.bindView(view);
        this.container = view;
        this.indicator = view.findViewById(R.id.indicator);
    }
}
