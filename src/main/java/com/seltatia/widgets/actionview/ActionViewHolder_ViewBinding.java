/*
 * Looks up the holder's action text view in a source view and assigns it, then clears that field
 * again on unbind.
 */
package com.seltatia.widgets.actionview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class ActionViewHolder_ViewBinding implements Unbinder {
  private ActionViewHolder target;

  public ActionViewHolder_ViewBinding(ActionViewHolder target, View source) {
    this.target = target;

    // Throws if the source lacks this id or the view there is not a TextView, naming the field in
    // the message.
    target.actionText = Utils.findRequiredViewAsType(source, R.id.action_list_item_text, "field 'actionText'", TextView.class);
  }

  @Override public void unbind() {
    ActionViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionText = null;
  }
}
