/*
 * A list item that inflates the styles_style_item_lensa layout and forwards every click on its row
 * view to the no-argument callback given at construction.
 */
package com.seltatia.styles.ui;

import android.view.View;

import com.renrevo.R;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StyleItemAdapter extends RecyclerItem<StyleItemAdapter.StyleItemViewHolder> {
    private final Function0<Unit> onItemClick;

    /**
     * Adds nothing to BaseViewHolder; its itemView is the row whose clicks are wired up in bind.
     */
    public final class StyleItemViewHolder extends BaseViewHolder {
    }

    public StyleItemAdapter(Function0<Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void bind(StyleItemViewHolder viewHolder) {
        // The listener is set again on each bind and replaces any listener from an earlier binding
        // of the same recycled holder; unbind leaves it in place.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.invoke();
            }
        });
    }

    @Override
    public StyleItemViewHolder createViewHolder() {
        return new StyleItemViewHolder();
    }

    @Override
    public void unbind(StyleItemViewHolder viewHolder) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.styles_style_item_lensa;
    }
}
