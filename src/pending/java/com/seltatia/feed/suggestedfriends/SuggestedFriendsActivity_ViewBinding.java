/*
 * Copies SuggestedFriendsActivity's three views from a source view into the activity's
 * package-private fields, and nulls them again on unbind.
 */
package com.seltatia.feed.suggestedfriends;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

/**
 * Binds the toolbar id from com.renrevo.R and the other ids from com.seltatia.R. unbind() may
 * run only once.
 */
public class SuggestedFriendsActivity_ViewBinding implements Unbinder {
  private SuggestedFriendsActivity target;

  /**
   * A missing view or a wrong view type fails here, naming the field in the message.
   */
  public SuggestedFriendsActivity_ViewBinding(SuggestedFriendsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestedFriendsList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.suggested_friends_list, "field 'suggestedFriendsList'", RecyclerView.class);
    // No type is given because the field is declared as a plain View.
    target.scrollToTopButton = Utils.findRequiredView(source, com.seltatia.R.id.suggested_friends_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    SuggestedFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated call fail the check above.
    this.target = null;

    target.toolbar = null;
    target.suggestedFriendsList = null;
    target.scrollToTopButton = null;
  }
}
