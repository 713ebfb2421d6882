/*
 * Binds RemovedStylesActivity's rootView, toolbar and styles to required views of the given types,
 * and throws, naming the field, if one is missing or has the wrong type. unbind clears the three
 * fields once and throws if called again.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class RemovedStylesActivity_ViewBinding<T extends RemovedStylesActivity> implements Unbinder {
  protected T target;

  public RemovedStylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styles = Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.rootView = null;
    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
