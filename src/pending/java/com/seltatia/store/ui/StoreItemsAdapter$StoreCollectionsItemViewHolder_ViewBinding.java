/*
 * Binds the four views of a collections section row to a StoreCollectionsItemViewHolder: the name
 * text, the horizontal list, the header and the more button. unbind sets them back to null. The
 * holder constructor attaches click listeners to the header and the more button, and sets up the
 * list, right after binding, so these lookups must succeed first.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreItemsAdapter$StoreCollectionsItemViewHolder_ViewBinding<T extends StoreItemsAdapter.StoreCollectionsItemViewHolder> implements Unbinder {
  protected T target;

  public StoreItemsAdapter$StoreCollectionsItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.collectionsList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'collectionsList'", RecyclerView.class);
    // The header and the more button are looked up as plain View with no type check, since they
    // only need click handling.
    target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
    target.moreButton = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbinding is rejected once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.collectionsList = null;
    target.storeItemHeader = null;
    target.moreButton = null;

    this.target = null;
  }
}
