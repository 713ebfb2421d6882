/*
 * Binds the single style image of a styles row holder by resource id. Unbind nulls that field and
 * the target reference.
 */
package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.seltatia.R;

public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.styleImage = butterknife.a.b_2.a(source, R.id.style_image, "field 'styleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;

    this.target = null;
  }
}
