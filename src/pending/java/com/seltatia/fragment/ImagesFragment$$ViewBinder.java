/*
 * Hands view binding for an ImagesFragment to a new ImagesFragmentUnbinder built from the target,
 * finder and source.
 */
package com.seltatia.fragment;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public class ImagesFragment$$ViewBinder<T extends ImagesFragment> implements g<T> {
    @Override
    public Unbinder a(c_2 finder, final T target, Object source) {
        return new ImagesFragmentUnbinder<>(target, finder, source);
    }
}
