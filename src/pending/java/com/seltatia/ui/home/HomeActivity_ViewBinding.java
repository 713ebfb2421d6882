/*
 * Connects HomeActivity's three view fields to the views with the matching ids in the source
 * hierarchy, and clears them again on unbind.
 */
package com.seltatia.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // rootView is a plain View, so no type check is needed; the required lookup fails if the id is
    // absent.
    target.rootView = Utils.findRequiredView(source, R.id.home_root_view, "field 'rootView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
