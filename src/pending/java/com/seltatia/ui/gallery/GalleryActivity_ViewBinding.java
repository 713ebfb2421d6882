/*
 * Binds the toolbar and image list of a GalleryActivity by resource id from the source view.
 * unbind nulls both fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.seltatia.ui.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  public GalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesList = Utils.a(source, R.id.images_list, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imagesList = null;

    this.target = null;
  }
}
