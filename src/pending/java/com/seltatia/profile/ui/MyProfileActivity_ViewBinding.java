/*
 * Binds the toolbar view found in a source view into a MyProfileActivity field when constructed,
 * and clears it again on unbind. The binding can be unbound only once.
 */
package com.seltatia.profile.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
