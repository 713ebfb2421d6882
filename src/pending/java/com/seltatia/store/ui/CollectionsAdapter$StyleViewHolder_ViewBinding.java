/*
 * Binds the two views of a collections row holder from its item view by resource id, then clears
 * them again on unbind. The binding keeps the holder it filled, so unbind can null exactly those
 * fields.
 */
package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.collectionImage = butterknife.a.b_2.a(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.collectionTitle = butterknife.a.b_2.a(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImage = null;
    target.collectionTitle = null;

    this.target = null;
  }
}
