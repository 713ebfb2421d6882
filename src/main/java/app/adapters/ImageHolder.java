/*
 * Looks up the item's ImageView by id in bindView; the Kotlin check throws if none is found, so
 * imageView stays null until bindView succeeds.
 */
package app.adapters;

import widgets.recycler.ItemHolder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

public final class ImageHolder extends ItemHolder {

    public ImageView imageView;

    @Override
    public final void bindView(View itemView) {
        super.bindView(itemView);
        View findViewById = this.itemView.findViewById(2131296524);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        imageView = (ImageView) findViewById;
    }
}
