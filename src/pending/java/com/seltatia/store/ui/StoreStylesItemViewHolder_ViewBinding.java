/*
 * Binds the styles row holder's name, list, header and more button by resource id, and attaches a
 * click handler to the button that calls onMoreButtonClick on the holder. The binding also keeps
 * the button in its own field, so unbind can still detach that listener after the holder's fields
 * are nulled.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public class StoreStylesItemViewHolder_ViewBinding<T extends StoreStylesItemViewHolder> implements Unbinder {
  protected T target;

  private View moreButton;

  /**
   * target is final because the click handler below captures it.
   */
  public StoreStylesItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.storeItemName = butterknife.a.b_2.a(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.storeItemList = butterknife.a.b_2.a(source, R.id.store_item_list, "field 'storeItemList'", RecyclerView.class);
    target.storeItemHeader = butterknife.a.b_2.a(source, R.id.store_item_header, "field 'storeItemHeader'");
    View view;
    view = butterknife.a.b_2.a(source, R.id.more_button, "field 'moreButton' and method 'onMoreButtonClick'");
    target.moreButton = view;
    // Kept here as well, because unbind nulls target.moreButton before it removes the listener.
    moreButton = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onMoreButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.storeItemList = null;
    target.storeItemHeader = null;
    target.moreButton = null;

    // Removing the listener stops later taps from reaching a holder this binding has released.
    moreButton.setOnClickListener(null);
    moreButton = null;

    this.target = null;
  }
}
