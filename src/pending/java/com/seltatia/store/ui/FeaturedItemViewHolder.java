/*
 * Holds the featured section's pager and tab strip, and links the tabs to the pager once the view
 * is created so paging and tab selection follow each other.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

class FeaturedItemViewHolder extends BaseViewHolder {

  @BindView(R.id.featured_collections_pager)
  ViewPager viewPager;

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    // Passing true makes the tabs refresh when the pager's adapter content changes.
    tabLayout.setupWithViewPager(viewPager, true);
  }

}
