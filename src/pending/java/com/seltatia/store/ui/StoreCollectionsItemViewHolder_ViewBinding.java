/*
 * Binds the collections row holder's name text, inner list and header view from its root by
 * resource id. Unbind nulls all three fields and the target reference.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public class StoreCollectionsItemViewHolder_ViewBinding<T extends StoreCollectionsItemViewHolder> implements Unbinder {
  protected T target;

  public StoreCollectionsItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.storeItemName = butterknife.a.b_2.a(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.collectionsList = butterknife.a.b_2.a(source, R.id.store_item_list, "field 'collectionsList'", RecyclerView.class);
    // The header is looked up without a class argument, which matches its plain View field type.
    target.storeItemHeader = butterknife.a.b_2.a(source, R.id.store_item_header, "field 'storeItemHeader'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.collectionsList = null;
    target.storeItemHeader = null;

    this.target = null;
  }
}
