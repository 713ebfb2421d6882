package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Holds the views of one list row. Subclasses declare @BindView fields; bindView fills them from
 * the row through the class's ButterKnife binding.
 */
public abstract class BaseViewHolder {
    public View itemView;
    private Unbinder unbinder;

    public void bindView(View view) {
        this.itemView = view;
        this.unbinder = ButterKnife.bind(this, view);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Clears the bound fields and listeners; the holder cannot be used afterwards.
     */
    public void unbindView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
