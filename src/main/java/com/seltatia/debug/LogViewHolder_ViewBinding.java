/*
 * Looks up the debug_text view in source as a TextView and stores it in the holder's textView
 * field. unbind nulls both that field and target, so unbinding twice throws IllegalStateException.
 */
package com.seltatia.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class LogViewHolder_ViewBinding implements Unbinder {
  private LogViewHolder target;

  public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.debug_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
