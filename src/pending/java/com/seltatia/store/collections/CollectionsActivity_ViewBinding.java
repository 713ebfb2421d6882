/*
 * Assigns the toolbar and collection_list views of a CollectionsActivity from a source view by id,
 * and sets both back to null on unbind so the activity no longer holds them. Each lookup is
 * required and carries the field's name for its error message.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class CollectionsActivity_ViewBinding<T extends CollectionsActivity> implements Unbinder {
  protected T target;

  public CollectionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collections = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collections'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.collections = null;

    this.target = null;
  }
}
