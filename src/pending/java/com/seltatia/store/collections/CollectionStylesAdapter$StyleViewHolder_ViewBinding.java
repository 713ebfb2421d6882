/*
 * Assigns the five views of a collection style row to a StyleViewHolder by id: the image, title,
 * subtitle, get button and remove button. unbind sets them all back to null. The holder
 * constructor attaches click listeners to getButton and removeButton right after binding, so both
 * lookups must succeed on the inflated row.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class CollectionStylesAdapter$StyleViewHolder_ViewBinding<T extends CollectionStylesAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public CollectionStylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the holder field it fills, for the lookup's error message.
    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleSubtitle = Utils.findRequiredViewAsType(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
    target.getButton = Utils.findRequiredViewAsType(source, R.id.action_button_get, "field 'getButton'", Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.action_button_remove, "field 'removeButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The target reference is dropped only after all five fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;

    this.target = null;
  }
}
