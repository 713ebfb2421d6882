/*
 * Sets the see-more button of a SeeMoreViewHolder from a root view and nulls it on unbind; a
 * missing or non-Button view makes binding throw.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SeeMoreViewHolder_ViewBinding implements Unbinder {
    private SeeMoreViewHolder target;

    public SeeMoreViewHolder_ViewBinding(SeeMoreViewHolder target, View source) {
        this.target = target;

        target.seeMoreButton = Utils.findRequiredViewAsType(source, R.id.feed_see_more_button, "field 'seeMoreButton'", Button.class);
    }

    @Override
    public void unbind() {
        SeeMoreViewHolder target = this.target;
        // Clearing target first makes any later unbind on this binding throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seeMoreButton = null;
    }
}
