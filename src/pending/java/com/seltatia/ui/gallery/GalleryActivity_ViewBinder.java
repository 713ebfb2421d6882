/*
 * Butter Knife binder for GalleryActivity: it ignores the finder and source arguments and returns
 * a GalleryActivity_ViewBinding built against the activity window's decor view as the Unbinder.
 */
package com.seltatia.ui.gallery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryActivity_ViewBinder
        implements ViewBinder<GalleryActivity> {
    @Override
    public Unbinder bind(
            Finder finder,
            GalleryActivity target,
            Object source) {
        return new GalleryActivity_ViewBinding<>(
                target,
                target.getWindow().getDecorView());
    }
}
