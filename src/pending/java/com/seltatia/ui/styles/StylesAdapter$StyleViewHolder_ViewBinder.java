/*
 * Binds a style view holder from the given finder and source object, instead of from an activity's
 * decor view.
 */
package com.seltatia.ui.styles;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StylesAdapter$StyleViewHolder_ViewBinder implements ViewBinder<StylesAdapter$StyleViewHolder> {
  @Override public Unbinder bind(Finder finder,
      StylesAdapter$StyleViewHolder target, Object source) {
    return new StylesAdapter$StyleViewHolder_ViewBinding<>(target, finder, source);
  }
}
