/*
 * Runs native segmentation and style transfer on Android bitmaps. The native libraries load once
 * with the class, and each processor makes one native backend whose id goes, with a model's
 * handle, into every native call. Both image methods copy the bitmap's pixels into a direct buffer
 * and let native code rewrite that buffer. They then rewind it and copy it into a new bitmap,
 * which holds one byte per pixel for the segmentation mask and four for the styled image.
 * createModel turns raw model bytes into a PIEModel handle for those calls.
 */
package com.seltatia.ai;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PIEProcessor {
    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("pie");
    }

    /**
     * Native backend id, created during construction and shared by every segmentation and style
     * transfer call on this processor.
     */
    private final long backend = this.createBackend();

    private native void segmentation(ByteBuffer buffer, int width,
                                     int height, long modelId, long backendId, int minChannels, int maxChannels, int iterations, boolean cutBackground);

    private native void styleTransfer(ByteBuffer buffer, int width,
                                      int height, long modelId, long backendId);

    private native long createModelId(byte[] bytes, boolean isOpenCL);

    private native long createBackend();

    public static native String version();

    public Bitmap segment(Bitmap image, PIEModel segmentModel) {
        return segmentWithParams(image, segmentModel, 32, 256, 1, true);
    }

    public Bitmap segmentWithParams(Bitmap image, PIEModel segmentModel, int minChannels, int maxChannels,
                                    int iterations, boolean cutBackground) {
        // A direct buffer lets native code reach the pixels, and its size of row bytes times
        // height is exactly what copyPixelsToBuffer writes.
        ByteBuffer nativeBuffer = ByteBuffer.allocateDirect(image.getRowBytes() * image.getHeight());
        image.copyPixelsToBuffer(nativeBuffer);
        ((Buffer) nativeBuffer).position(0);

        // The result is read from this same buffer, so native code writes its mask in place.
        // Rewinding afterwards makes copyPixelsFromBuffer start at byte 0.
        this.segmentation(nativeBuffer, image.getWidth(), image.getHeight(), segmentModel.handle,
                this.backend, minChannels, maxChannels, iterations, cutBackground);
        ((Buffer) nativeBuffer).position(0);
        // The ALPHA_8 mask takes one byte per pixel from the front of the buffer, so a 100x50
        // image uses the first 5000 bytes at minimum.
        Bitmap outputImage = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ALPHA_8);
        outputImage.copyPixelsFromBuffer(nativeBuffer);

        return outputImage;
    }

    public PIEModel createModel(byte[] buffer, boolean isOpenCL) {
        long modelHandle = this.createModelId(buffer, isOpenCL);
        return new PIEModel(modelHandle);
    }

    public Bitmap transferStyle(Bitmap image, PIEModel styleModel) {

        ByteBuffer nativeBuffer = ByteBuffer.allocateDirect(image.getRowBytes() * image.getHeight());
        image.copyPixelsToBuffer(nativeBuffer);
        ((Buffer) nativeBuffer).position(0);

        this.styleTransfer(nativeBuffer, image.getWidth(), image.getHeight(), styleModel.handle, this.backend);
        ((Buffer) nativeBuffer).position(0);

        // For an ARGB_8888 input the output has the same size and four bytes per pixel, so the
        // whole rewritten buffer is copied back.
        Bitmap outputImage = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        outputImage.copyPixelsFromBuffer(nativeBuffer);
        return outputImage;
    }
}
