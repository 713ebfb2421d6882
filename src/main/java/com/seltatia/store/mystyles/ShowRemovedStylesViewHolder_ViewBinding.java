/*
 * Binds a ShowRemovedStylesViewHolder to its row view. The constructor finds the required
 * show_removed_styles view and sends its debounced clicks to onShowRemovedStylesClicked. unbind
 * detaches that listener and drops the references.
 */
package com.seltatia.store.mystyles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class ShowRemovedStylesViewHolder_ViewBinding<T extends ShowRemovedStylesViewHolder> implements Unbinder {
  protected T target;

  private View viewShowRemovedStyles;

  public ShowRemovedStylesViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_removed_styles, "method 'onShowRemovedStylesClicked'");
    viewShowRemovedStyles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowRemovedStylesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewShowRemovedStyles.setOnClickListener(null);
    viewShowRemovedStyles = null;

    this.target = null;
  }
}
