/*
 * Holds the two views a collection row binds to, looked up by id from the item view in bindView.
 */
package app.library;

import android.view.View;
import android.widget.TextView;

import com.seltatia.R;

import kotlin.jvm.internal.Intrinsics;
import widgets.recycler.ItemHolder;

public final class CollectionViewHolder extends ItemHolder {

    public TextView collectionName;
    public View showMoreButton;

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.bindView(view);
        // A missing id makes the not-null check throw at once, rather than leaving a null field
        // for CollectionItem to hit later.
        View collectionNameView = this.itemView.findViewById(R.id.coll_name);
        Intrinsics.checkNotNullExpressionValue(collectionNameView, "findViewById(...)");
        this.collectionName = (TextView) collectionNameView;
        View showMoreView = this.itemView.findViewById(R.id.show_more_button);
        Intrinsics.checkNotNullExpressionValue(showMoreView, "findViewById(...)");
        this.showMoreButton = showMoreView;
    }
}
