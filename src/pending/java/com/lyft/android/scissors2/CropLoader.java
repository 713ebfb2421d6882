package com.lyft.android.scissors2;

import android.view.ViewTreeObserver;

public class CropLoader {

    private final CropView cropView;

    private CropView.Options.LookupType lookupType = CropView.Options.LookupType.CLASS_LOOKUP;
    private Presenter presenter;

    CropLoader(CropView cropView) {
        Utils.checkNotNull(cropView, "cropView == null");
        this.cropView = cropView;
    }

    /**
     * Defers binding until the first global layout pass. If the observer is already dead, no
     * listener is added and the image is never bound.
     */
    void whenLaidOut(final Object image) {
        if (! cropView.getViewTreeObserver().isAlive()) {
            return;
        }
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before binding so a later layout pass cannot bind the
                // same image again.
                if (cropView.getViewTreeObserver().isAlive()) {
                    // Consume this event so as not to be called repeatedly
                    cropView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                bindImage(image);
            }
        });
    }

    /**
     * The presenter is created on first use only, so changes to lookupType after that have no
     * effect on it.
     */
    void bindImage(Object image){
        if(presenter == null) {
            presenter = PresenterFactory.create(cropView, lookupType);
        }
        presenter.present(image, cropView);
    }

    /**
     * Loads the image.
     */
    public void load(Object image) {
        // Both sides must be zero to defer. A view with only one zero dimension is bound
        // immediately.
        if (cropView.getWidth() == 0 && cropView.getHeight() == 0) {
            // If the view is laid out, we can immediately bind the image
            // Otherwise, wait until the master layout pass is finished
            whenLaidOut(image);
        } else {
            bindImage(image);
        }
    }
}
