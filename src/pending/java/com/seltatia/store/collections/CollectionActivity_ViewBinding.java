/*
 * Assigns the toolbar and style list views of a CollectionActivity from a source view by id, and
 * sets them back to null on unbind. Each lookup is required and passes the field's name for use in
 * its error message.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styles = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
