/*
 * Fills the featured holder's pager and tab layout fields from its root view by resource id. On
 * unbind it nulls both fields and drops the holder reference, so the binding cannot be reused.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.seltatia.R;

public class FeaturedItemViewHolder_ViewBinding<T extends FeaturedItemViewHolder> implements Unbinder {
  protected T target;

  public FeaturedItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = butterknife.a.b_2.a(source, R.id.featured_collections_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = butterknife.a.b_2.a(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
