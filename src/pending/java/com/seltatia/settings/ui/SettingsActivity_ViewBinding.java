/*
 * Assigns the toolbar view from source to SettingsActivity.toolbar when constructed and clears it
 * on unbind. target is nulled first, so calling unbind a second time throws IllegalStateException.
 */
package com.seltatia.settings.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.renrevo.R;

public final class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
