/*
 * Binds and unbinds the see-more button of a SeeMoreUsersViewHolder by resource id, casting the
 * found view to Button.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SeeMoreUsersViewHolder_ViewBinding implements Unbinder {
    private SeeMoreUsersViewHolder target;

    public SeeMoreUsersViewHolder_ViewBinding(SeeMoreUsersViewHolder target, View source) {
        this.target = target;

        target.seeMoreButton = Utils.findRequiredViewAsType(source, R.id.feed_see_more_button, "field 'seeMoreButton'", Button.class);
    }

    @Override
    public void unbind() {
        SeeMoreUsersViewHolder target = this.target;
        // A repeated unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seeMoreButton = null;
    }
}
