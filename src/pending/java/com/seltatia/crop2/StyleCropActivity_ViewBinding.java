/*
 * Binds the crop screen's ratio list, cancel view and save view from a root view into a
 * StyleCropActivity or a subclass of it. No listeners are attached here, so unbind only clears the
 * three fields, and a second call throws.
 */
package com.seltatia.crop2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

/**
 * Generic over T so one binding class also serves subclasses of StyleCropActivity.
 */
public class StyleCropActivity_ViewBinding<T extends StyleCropActivity> implements Unbinder {
  protected T target;

  public StyleCropActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.aspectRatioRecyclerView = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_list, "field 'aspectRatioRecyclerView'", RecyclerView.class);
    target.cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
    target.saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the field is cleared before the views so a repeat
    // call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aspectRatioRecyclerView = null;
    target.cancelButton = null;
    target.saveButton = null;
  }
}
