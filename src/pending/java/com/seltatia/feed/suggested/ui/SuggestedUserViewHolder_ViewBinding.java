/*
 * Binds a suggested-user row's friend view and divider, and clears both in unbind.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SuggestedUserViewHolder_ViewBinding implements Unbinder {
    private SuggestedUserViewHolder target;

    public SuggestedUserViewHolder_ViewBinding(SuggestedUserViewHolder target, View source) {
        this.target = target;

        // friendView has to be a SuggestedFriendView in the layout or the lookup throws, while the
        // divider is taken as any View.
        target.friendView = Utils.findRequiredViewAsType(source, R.id.suggested_friend_view, "field 'friendView'", SuggestedFriendView.class);
        target.divider = Utils.findRequiredView(source, R.id.suggested_friend_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SuggestedUserViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendView = null;
        target.divider = null;
    }
}
