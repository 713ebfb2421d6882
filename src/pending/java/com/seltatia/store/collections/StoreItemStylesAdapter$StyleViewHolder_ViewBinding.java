/*
 * Binds the five view fields of a style row's holder to the views with the matching ids inside the
 * row, and clears them again on unbind. The constructor fills the fields and keeps the holder;
 * unbind sets the same five fields to null and drops the holder.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class StoreItemStylesAdapter$StyleViewHolder_ViewBinding<T extends StoreItemStylesAdapter.StyleViewHolder> implements Unbinder {
    protected T target;

    public StoreItemStylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.styleImage = Utils.a(source, R.id.style_image, "field 'styleImage'", ImageView.class);
        target.styleTitle = Utils.a(source, R.id.style_title, "field 'styleTitle'", TextView.class);
        target.styleSubtitle = Utils.a(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
        target.getButton = Utils.a(source, R.id.action_button_get, "field 'getButton'", Button.class);
        target.removeButton = Utils.a(source, R.id.action_button_remove, "field 'removeButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared, so unbind can succeed only once
        // per binding and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.styleImage = null;
        target.styleTitle = null;
        target.styleSubtitle = null;
        target.getButton = null;
        target.removeButton = null;

        this.target = null;
    }
}
