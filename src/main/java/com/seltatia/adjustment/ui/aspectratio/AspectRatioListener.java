package com.seltatia.adjustment.ui.aspectratio;

/**
 * Told when the user taps an aspect ratio button.
 */
interface AspectRatioListener {
    void onAspectRatioClicked(AspectRatioItem item);
}
