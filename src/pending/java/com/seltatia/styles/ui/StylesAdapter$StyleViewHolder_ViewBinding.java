/*
 * Binds the five views of one style list row from its item view into the fields of a
 * StylesAdapter.StyleViewHolder, failing at once if an id is missing or a view has the wrong type.
 * unbind clears those fields once and throws if called again. No click listeners are set here; the
 * holder attaches its own.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class StylesAdapter$StyleViewHolder_ViewBinding implements Unbinder {
  private StylesAdapter.StyleViewHolder target;

  public StylesAdapter$StyleViewHolder_ViewBinding(StylesAdapter.StyleViewHolder target,
      View source) {
    this.target = target;

    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    // The daily indicator and checked mark are plain Views; bindStyle only toggles their
    // visibility.
    target.styleDailyIndicator = Utils.findRequiredView(source, R.id.style_daily_indicator, "field 'styleDailyIndicator'");
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.checkedMark = Utils.findRequiredView(source, R.id.checked_mark, "field 'checkedMark'");
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    StylesAdapter.StyleViewHolder target = this.target;
    // Guards against a second unbind; the field is nulled before the holder's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.styleImage = null;
    target.styleDailyIndicator = null;
    target.styleName = null;
    target.checkedMark = null;
    target.lockImage = null;
  }
}
