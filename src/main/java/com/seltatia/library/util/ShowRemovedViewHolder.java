/*
 * Holds the show_removed Button of a list row, which ButterKnife fills in through @BindView.
 */
package com.seltatia.library.util;

import android.widget.Button;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRemovedViewHolder extends BaseViewHolder {
    @BindView(com.seltatia.R.id.show_removed)
    public Button showRemoved;

    /**
     * Throws an uninitialized-property exception if read before binding, or after unbind has
     * cleared the field.
     */
    public final Button getShowRemoved() {
        Button button = this.showRemoved;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showRemoved");
        }
        return button;
    }
}
