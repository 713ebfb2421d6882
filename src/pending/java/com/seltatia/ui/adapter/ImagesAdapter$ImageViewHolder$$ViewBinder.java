/*
 * Delegates view binding for an ImagesAdapter$ImageViewHolder to a new ImageViewHolderUnbinder
 * built from the target, finder and source.
 */
package com.seltatia.ui.adapter;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public class ImagesAdapter$ImageViewHolder$$ViewBinder<T extends ImagesAdapter$ImageViewHolder> implements g<T> {
    @Override
    public Unbinder a(c_2 finder, final T target, Object source) {
        return new ImageViewHolderUnbinder<>(target, finder, source);
    }
}
