/*
 * Fills SuggestedUserViewHolder's two view fields from the row view and nulls them on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.seltatia.feed.followers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.feed.ui.SuggestedFriendView;

public class SuggestedUserViewHolder_ViewBinding implements Unbinder {
  private SuggestedUserViewHolder target;

  public SuggestedUserViewHolder_ViewBinding(SuggestedUserViewHolder target, View source) {
    this.target = target;

    target.friendView =
        Utils.findRequiredViewAsType(
            source, R.id.suggested_friend_view, "field 'friendView'", SuggestedFriendView.class);
    // The divider is taken as a plain View with no cast, so any view type under this id is
    // accepted, while the friend view above must be a SuggestedFriendView.
    target.divider = Utils.findRequiredView(source, R.id.suggested_friend_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SuggestedUserViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.friendView = null;
    target.divider = null;
  }
}
