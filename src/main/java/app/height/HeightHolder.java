/*
 * Keeps the view found by id in bindView for HeightAdapter to resize; the field is null before
 * then.
 */
package app.height;

import widgets.recycler.ItemHolder;

import android.view.View;

public final class HeightHolder extends ItemHolder {

    public View heightView;

    @Override
    public final void bindView(View itemView) {
        super.bindView(itemView);
        heightView = itemView.findViewById(2131296812);
    }
}
