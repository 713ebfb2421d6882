/*
 * Holds one styles section row: a title, a header, a horizontal list of styles and a more button.
 * onViewCreated lays out the inner list horizontally with spacing and attaches a StylesAdapter.
 * Style taps go to itemClickAction, and taps on the more button go to moreClickAction.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.rx.RelayAction1;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.SpaceItemDecoration;

import rx.functions.Action0;
import rx.functions.Action1;

public class StoreStylesItemViewHolder extends BaseViewHolder {

  @BindView(R.id.store_item_name)
  TextView storeItemName;

  @BindView(R.id.store_item_list)
  RecyclerView storeItemList;

  @BindView(R.id.store_item_header)
  View storeItemHeader;

  @BindView(R.id.more_button)
  View moreButton;

  StylesAdapter adapter;

  /**
   * Starts as a NoOpAction0, so a more tap before any other action is assigned still calls an
   * object, not a null field.
   */
  Action0 moreClickAction = new NoOpAction0();

  /**
   * The adapter's listener reads this field at tap time, so assigning a new action after
   * onViewCreated still takes effect.
   */
  Action1<Style> itemClickAction = new RelayAction1<>();

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    Context context = view.getContext();
    storeItemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    storeItemList.addItemDecoration(
            new SpaceItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));
    adapter = new StylesAdapter(context, new StylesAdapter.OnStyleClickListener() {
      @Override
      public void onStyleClick(int position, Style style) {
        itemClickAction.call(style);
      }
    });
    storeItemList.setAdapter(adapter);
  }

  /**
   * The generated binding wires this method by setting a click listener on more_button that calls
   * it.
   */
  @OnClick(R.id.more_button)
  public void onMoreButtonClick() {
    moreClickAction.call();
  }
}
