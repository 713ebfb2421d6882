/*
 * Recycler row model for one library collection that binds the collection's name and a "show more"
 * button into a CollectionViewHolder. Binding puts a CollectionClickListener on both views, code 0
 * on the button and 1 on the name, so either tap hands the collection to the onSeeMore callback.
 * The holder's bindView must fill its view fields before bindViewHolder runs, or an
 * uninitialized-property error is thrown.
 */
package app.library;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.library.model.LibraryCollection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import images.DataStore;
import app.media.AppUtils;
import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

public final class CollectionItem extends ItemViewModel {
    public final LibraryCollection collection;
    /**
     * Called with the LibraryCollection as its single argument on either tap.
     */
    public final Function1 onSeeMore;
    public final boolean showMore;

    public CollectionItem(DataStore dataStore, LibraryCollection libraryCollection, Context context, Function1 dispatchLambda) {
        Intrinsics.checkNotNullParameter(dataStore, "imageLoader");
        this.collection = libraryCollection;
        // Always true here, so bindViewHolder always makes the button visible.
        this.showMore = true;
        this.onSeeMore = dispatchLambda;
    }

    @Override
    public final void bindViewHolder(ItemHolder itemHolder) {
        // The cast expects a holder from createViewHolder, and any other ItemHolder type throws
        // ClassCastException.
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) itemHolder;
        TextView textView = collectionViewHolder.collectionName;
        // These checks fail when the holder's bindView has not yet looked up its views.
        if (textView == null) {
            Intrinsics.throwUninitializedProperty("collectionName");
            throw null;
        }
        LibraryCollection libraryCollection = this.collection;
        textView.setText(libraryCollection.getName());
        View view = collectionViewHolder.showMoreButton;
        if (view == null) {
            Intrinsics.throwUninitializedProperty("showMoreButton");
            throw null;
        }
        AppUtils.setVisible(view, this.showMore);
        View view2 = collectionViewHolder.showMoreButton;
        if (view2 == null) {
            Intrinsics.throwUninitializedProperty("showMoreButton");
            throw null;
        }
        // New listeners are set on every bind and replace any left by an earlier item that used
        // this holder.
        view2.setOnClickListener(new CollectionClickListener(this, 0));
        TextView textView2 = collectionViewHolder.collectionName;
        if (textView2 != null) {
            textView2.setOnClickListener(new CollectionClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedProperty("collectionName");
            throw null;
        }
    }

    @Override
    public final void unbindViewHolder(ItemHolder itemHolder) {
        CollectionViewHolder viewHolder = (CollectionViewHolder) itemHolder;
        // Nothing is released on unbind; the listeners stay on the views until the next bind
        // replaces them.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public final int layoutId() {
        // This layout must contain the coll_name and show_more_button ids that
        // CollectionViewHolder looks up.
        return R.layout.profile_header_card;
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new CollectionViewHolder();
    }
}
