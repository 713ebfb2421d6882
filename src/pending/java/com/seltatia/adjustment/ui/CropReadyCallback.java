/*
 * Callback interface that hands over the StyleCropActivity through its single onCropReady method.
 */
package com.seltatia.adjustment.ui;

public interface CropReadyCallback {
    void onCropReady(StyleCropActivity styleCropActivity);
}
