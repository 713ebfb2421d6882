/*
 * Computes a mask for a bitmap once and then reuses it. segmentAsync wraps segmentSync in an
 * Observable. segmentSync reads and fills the single cachedMask field. releaseMask recycles that
 * field and clears it, so the next call runs the service again.
 */
package com.seltatia.editor.session;

import android.graphics.Bitmap;

import com.seltatia.ext.BitmapExtKt;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Produces the segmentation mask with the segmentation service and falls back to an empty
 * ALPHA_8 mask when the service fails. The mask is cached until {@link #releaseMask()}.
 */
public final class MaskSegmenter {

    private final SegmentationService segmentationService;
    /**
     * One cache for all inputs: a later call with a different bitmap gets the earlier mask back
     * until releaseMask runs.
     */
    private Bitmap cachedMask;

    public MaskSegmenter(SegmentationService segmentationService) {
        Intrinsics.checkNotNullParameter(segmentationService, "segmentationService");
        this.segmentationService = segmentationService;
    }

    public final Observable<Bitmap> segmentAsync(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // fromCallable defers the work until subscription, so creating the Observable neither
        // segments nor touches the cache.
        Observable<Bitmap> observable = Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public final Bitmap call() {
                return MaskSegmenter.this.segmentSync(bitmap);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.fromCallable { segmentateSync(bitmap) }");
        return observable;
    }

    public final void releaseMask() {
        Bitmap bitmap = this.cachedMask;
        if (bitmap != null) {
            BitmapExtKt.recycleSafely(bitmap);
        }
        this.cachedMask = null;
    }

    public final Bitmap segmentSync(Bitmap bitmap) {
        Bitmap bitmap2;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Bitmap cached = this.cachedMask;
        // A cached mask that was recycled elsewhere counts as absent and is computed again.
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        try {
            bitmap2 = this.segmentationService.segment(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback has the input's width and height, so callers get a mask of the expected
            // size either way.
            bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
        }
        // Both the service result and the fallback are cached, so after a failure the service is
        // not tried again until releaseMask.
        this.cachedMask = bitmap2;
        Intrinsics.checkNotNullExpressionValue(bitmap2, "mask");
        return bitmap2;
    }
}
