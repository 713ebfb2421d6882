/*
 * Holds one collections section row: a title, a header view and a horizontal list of collections.
 * When the view is created it lays out the inner list with spacing and attaches a
 * CollectionsAdapter. Each tapped collection is forwarded to itemClickAction.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.rx.RelayAction1;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.SpaceItemDecoration;

import rx.functions.Action1;

public class StoreCollectionsItemViewHolder extends BaseViewHolder {

  @BindView(R.id.store_item_name)
  TextView storeItemName;

  @BindView(R.id.store_item_list)
  RecyclerView collectionsList;

  @BindView(R.id.store_item_header)
  View storeItemHeader;

  CollectionsAdapter adapter;

  /**
   * The adapter's listener reads this field at tap time, so an action assigned after onViewCreated
   * still receives taps.
   */
  Action1<StoreCollection> itemClickAction = new RelayAction1<>();

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    Context context = view.getContext();

    collectionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    // Item spacing comes from the span_16 dimension, which getDimensionPixelSize turns into whole
    // pixels.
    collectionsList.addItemDecoration(
            new SpaceItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));

    // The adapter starts with an empty list and shows nothing until setItems is called on it.
    adapter = new CollectionsAdapter(context, new CollectionsAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, StoreCollection item) {
        itemClickAction.call(item);
      }
    });

    collectionsList.setAdapter(adapter);
  }

}
