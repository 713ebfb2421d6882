/*
 * Binds a StylesActivity by building a StylesActivity_ViewBinding over the window's decor view and
 * returning it as the Unbinder.
 */
package com.seltatia.ui.styles;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StylesActivity_ViewBinder implements ViewBinder<StylesActivity> {
  @Override public Unbinder bind(Finder finder,
      StylesActivity target, Object source) {
    return new StylesActivity_ViewBinding<>(target, target.getWindow().getDecorView());
  }
}
