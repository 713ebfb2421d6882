/*
 * Binds the four views of a collection row to a StyleViewHolder and clears them again. The
 * constructor runs on the row's inflated view before the holder's fields are read; unbind nulls
 * those fields and the stored target, so a second unbind call throws.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a row layout must hold all four ids.
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'",
        ImageView.class);
    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'",
        TextView.class);
    target.collectionSubtitle = Utils.findRequiredViewAsType(source, R.id.collection_subtitle, "field 'collectionSubtitle'",
        TextView.class);
    target.collectionSize = Utils.findRequiredViewAsType(source, R.id.collection_size, "field 'collectionSize'",
        TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImage = null;
    target.collectionTitle = null;
    target.collectionSubtitle = null;
    target.collectionSize = null;

    this.target = null;
  }
}
