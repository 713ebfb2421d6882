/*
 * Fills the three view fields of a StylesAdapter.StyleViewHolder from its item view, by resource
 * id. bind returns a StyleViewHolderUnbinder whose constructor does all the field assignments
 * through the Finder and keeps the target.
 */
package com.seltatia.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

public class StylesAdapter$StyleViewHolder$$ViewBinder<T extends StylesAdapter.StyleViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new StyleViewHolderUnbinder<>(target, finder, source);
    }

    protected static class StyleViewHolderUnbinder<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
        protected T target;

        protected StyleViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.styleImage = finder.a(source, R.id.style_image, "field 'styleImage'", ImageView.class);
            target.styleName = finder.a(source, R.id.style_name, "field 'styleName'", TextView.class);
            // Unlike the two lines above, no class argument is passed here, matching checkedMark's
            // plain View type.
            target.checkedMark = finder.a(source, R.id.checked_mark, "field 'checkedMark'");
        }
    }
}
