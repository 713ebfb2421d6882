/*
 * Binds the toolbar and style list of StoreItemActivity from its content view and clears them on
 * unbind. Either lookup fails if its id is missing or has another view type, and unbinding twice
 * throws.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreItemActivity_ViewBinding<T extends StoreItemActivity> implements Unbinder {
  protected T target;

  public StoreItemActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.styles = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
