/*
 * Binds the name text, horizontal style list, header and more button of a styles section row to a
 * StoreStylesItemViewHolder, and sets them back to null on unbind. The ids match those of the
 * collections section binding, because both holders inflate store_items_collections_item.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreItemsAdapter$StoreStylesItemViewHolder_ViewBinding<T extends StoreItemsAdapter.StoreStylesItemViewHolder> implements Unbinder {
  protected T target;

  public StoreItemsAdapter$StoreStylesItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.storeItemList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'storeItemList'", RecyclerView.class);
    // The header and the more button stay plain View, which is all the click wiring needs.
    target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
    target.moreButton = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.storeItemList = null;
    target.storeItemHeader = null;
    target.moreButton = null;

    this.target = null;
  }
}
