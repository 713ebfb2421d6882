/*
 * Binds the featured collections pager and its tab strip to a
 * StoreFeaturedCollectionsItemViewHolder by id, and clears both on unbind. The holder calls
 * setupWithViewPager on these two views as soon as binding ends, so both ids must exist in the
 * featured row layout.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreItemsAdapter$StoreFeaturedCollectionsItemViewHolder_ViewBinding<T extends StoreItemsAdapter.StoreFeaturedCollectionsItemViewHolder> implements Unbinder {
  protected T target;

  public StoreItemsAdapter$StoreFeaturedCollectionsItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.featured_collections_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
