/*
 * Binds the suggested-friends activity's toolbar, list and scroll-to-top button from the inflated
 * layout into its fields, and clears them again in unbind.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class SuggestedFriendsActivity_ViewBinding implements Unbinder {
    private SuggestedFriendsActivity target;

    public SuggestedFriendsActivity_ViewBinding(SuggestedFriendsActivity target, View source) {
        this.target = target;

        // toolbar resolves from com.renrevo.R, and the other two ids from com.seltatia.R. All
        // three are required and throw if absent from the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.suggestedFriendsList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.suggested_friends_list, "field 'suggestedFriendsList'", RecyclerView.class);
        // The button is looked up as a plain View, so no type check is made for it.
        target.scrollToTopButton = Utils.findRequiredView(source, com.seltatia.R.id.suggested_friends_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    @Override
    public void unbind() {
        SuggestedFriendsActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.suggestedFriendsList = null;
        target.scrollToTopButton = null;
    }
}
