/*
 * Binds the seven views of StoreStyleActivity from its content view and clears them on unbind. The
 * toolbar and list ids come from the imported R class, while the other five use com.seltatia.R, so
 * both sets of ids must exist in the inflated layout. Each lookup fails with an error naming the
 * field when the view is absent or of another type.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreStyleActivity_ViewBinding<T extends StoreStyleActivity> implements Unbinder {
  protected T target;

  public StoreStyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.styleImage = Utils.findRequiredViewAsType(source, com.seltatia.R.id.style_image, "field 'styleImage'",
        ImageView.class);
    target.styleTitle = Utils.findRequiredViewAsType(source, com.seltatia.R.id.style_title, "field 'styleTitle'",
        TextView.class);
    target.styleSubtitle = Utils.findRequiredViewAsType(source, com.seltatia.R.id.style_subtitle, "field 'styleSubtitle'",
        TextView.class);
    target.getButton = Utils.findRequiredViewAsType(source, com.seltatia.R.id.action_button_get, "field 'getButton'",
        Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, com.seltatia.R.id.action_button_remove, "field 'removeButton'",
        Button.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'",
        RecyclerView.class);
  }

  /**
   * Nulls every bound field and the target so the views are not held after unbind; a second call
   * finds the target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;
    target.list = null;

    this.target = null;
  }
}
