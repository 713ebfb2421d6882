/*
 * Binds and unbinds the ShowRemovedViewHolder button: the constructor sets the field from the row
 * view, and unbind sets it back to null.
 */
package com.seltatia.library.util;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class ShowRemovedViewHolder_ViewBinding implements Unbinder {
    private ShowRemovedViewHolder target;

    public ShowRemovedViewHolder_ViewBinding(ShowRemovedViewHolder showRemovedViewHolder, View view) {
        this.target = showRemovedViewHolder;
        // Throws if the view has no show_removed child or that child is not a Button, and names
        // the field in the message.
        showRemovedViewHolder.showRemoved = Utils.findRequiredViewAsType(view, R.id.show_removed, "field 'showRemoved'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target on the first call makes any second unbind throw instead of quietly
        // succeeding.
        ShowRemovedViewHolder showRemovedViewHolder = this.target;
        if (showRemovedViewHolder != null) {
            this.target = null;
            showRemovedViewHolder.showRemoved = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
