/*
 * Describes a list row by a layout id, the id of a TextView inside that layout, a text and an
 * action. bind puts the text into that TextView, and a tap anywhere on the row runs the action.
 */
package com.seltatia.widgets.items;

import android.widget.TextView;

import com.seltatia.common.ActionListener;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * A list row with one text that runs an action when tapped (e.g. "load more").
 */
public class ActionViewModel extends RecyclerItem<BaseViewHolder> {
    private final ActionListener action;
    private final int layoutId;
    private final int textId;
    private final String text;

    ActionViewModel(ActionListener action, int layoutId, int textId, String text) {
        this.action = action;
        this.layoutId = layoutId;
        this.textId = textId;
        this.text = text;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        // The holder is an empty subclass, so bind looks up the TextView by id on every bind
        // instead of keeping it in the holder.
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        TextView textView = holder.itemView.findViewById(textId);
        textView.setText(text);
        holder.itemView.setOnClickListener(view -> action.onAction());
    }
}
