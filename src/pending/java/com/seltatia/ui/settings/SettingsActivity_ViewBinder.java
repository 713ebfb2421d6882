/*
 * Binds a SettingsActivity by constructing a SettingsActivity_ViewBinding rooted at the activity
 * window's decor view and returning it as the Unbinder.
 */
package com.seltatia.ui.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override public Unbinder bind(Finder finder, SettingsActivity target,
      Object source) {
    return new SettingsActivity_ViewBinding<>(target, target.getWindow().getDecorView());
  }
}
