/*
 * Butter Knife binder for CropActivity: it ignores the finder and source arguments and returns a
 * CropActivity_ViewBinding built on the activity window's decor view as the Unbinder.
 */
package com.seltatia.ui.crop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CropActivity_ViewBinder
        implements ViewBinder<CropActivity> {
    @Override
    public Unbinder bind(
            Finder finder,
            CropActivity target,
            Object source) {
        return new CropActivity_ViewBinding<>(
                target,
                target.getWindow().getDecorView());
    }
}
