/*
 * Binds and clears the holder's single view field through ButterKnife.
 */
package com.seltatia.widgets.space;

import android.view.View;

import butterknife.Unbinder;

import com.renrevo.R;

public class SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceViewHolder target;

  public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the field in its message.
    target.spaceView = butterknife.internal.Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
  }

  @Override
  public void unbind() {
    SpaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.spaceView = null;
  }
}
