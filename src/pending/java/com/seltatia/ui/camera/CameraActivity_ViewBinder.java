/*
 * Butter Knife binder for CameraActivity: it ignores the finder and source arguments and returns a
 * CameraActivity_ViewBinding built against the activity window's decor view as the Unbinder.
 */
package com.seltatia.ui.camera;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraActivity_ViewBinder
        implements ViewBinder<CameraActivity> {
    @Override
    public Unbinder bind(
            Finder finder,
            CameraActivity target,
            Object source) {
        return new CameraActivity_ViewBinding<>(
                target,
                target.getWindow().getDecorView());
    }
}
