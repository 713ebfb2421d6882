/*
 * Looks up the store screen's root frame, toolbar and item list by resource id and assigns them to
 * the activity's fields. Unbind nulls the same three fields and forgets the activity. The root
 * view and toolbar ids come from the R class imported here, while the list id comes from
 * com.seltatia.R.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.renrevo.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  public StoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = butterknife.a.b_2.a(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.storeItemsList = butterknife.a.b_2.a(source, com.seltatia.R.id.store_items_list, "field 'storeItemsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.toolbar = null;
    target.storeItemsList = null;

    this.target = null;
  }
}
