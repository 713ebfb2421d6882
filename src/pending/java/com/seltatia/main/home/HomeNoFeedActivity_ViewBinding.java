/*
 * Binds HomeNoFeedActivity's single toolbar from its source view and clears it on unbind; it uses
 * home_toolbar, not the shared toolbar id.
 */
package com.seltatia.main.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class HomeNoFeedActivity_ViewBinding implements Unbinder {
  private HomeNoFeedActivity target;

  public HomeNoFeedActivity_ViewBinding(HomeNoFeedActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeNoFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
