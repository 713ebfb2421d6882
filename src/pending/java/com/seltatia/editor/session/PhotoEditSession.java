/*
 * Manages one photo edit. setup (or setupAsync) stores the source and output files, keeps the
 * alpha of the segmentation mask, restores both histories from saved params, sets the mask mode
 * and decodes the images through reloadImages, which also crops them and binds the image and mask
 * textures on the adjustment history. The render methods turn that history into filters on a
 * GpuImage that must be given first through setGpuImage; without it they only log. exportResult
 * saves the render, plus the cropped original when a crop config is set. releaseBitmaps recycles
 * the bitmaps and clears both histories.
 */
package com.seltatia.editor.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltatia.adjustment.gpu.GpuImage;
import com.seltatia.background.TextureBinding;
import com.seltatia.editor.adjustment.AdjustmentHistory;
import com.seltatia.editor.adjustment.AdjustmentItem;
import com.seltatia.editor.adjustment.CropSize;
import com.seltatia.editor.model.AdjustmentParams;
import com.seltatia.editor.model.CropConfig;
import com.seltatia.ext.BitmapExtKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.IntHashing;

/**
 * Holds the editor state: the adjustment and mask histories, the crop config, the mask mode
 * and the decoded bitmaps of the original, processed and mask images.
 */
public final class PhotoEditSession {

    /**
     * Only the crop service is injected; files, bitmaps and the GpuImage arrive later through
     * setup and setGpuImage.
     */
    @Inject
    public PhotoEditSession(CropService cropService) {
        Intrinsics.checkNotNullParameter(cropService, "cropService");
        this.cropService = cropService;
    }

    /**
     * Value holding the params, crop config and mask mode, with equality over all three so two
     * snapshots compare equal when nothing changed.
     */
    public static final class AdjustmentState {
        private final AdjustmentParams adjustments;
        private final CropConfig crop;
        private final int maskMode;

        public AdjustmentState(AdjustmentParams adjustments, CropConfig crop, int maskMode) {
            this.adjustments = adjustments;
            this.crop = crop;
            this.maskMode = maskMode;
        }

        public final AdjustmentParams getAdjustments() {
            return this.adjustments;
        }

        public final CropConfig getCrop() {
            return this.crop;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdjustmentState)) {
                return false;
            }
            AdjustmentState other = (AdjustmentState) obj;
            return Intrinsics.areEqual(this.adjustments, other.adjustments) && Intrinsics.areEqual(this.crop, other.crop) && this.maskMode == other.maskMode;
        }

        @Override
        public int hashCode() {
            AdjustmentParams adjustments = this.adjustments;

            int i = 0;
            // Uses the usual multiply-by-31 scheme, with 0 standing for a null field. With null
            // adjustments and a null crop this gives ((0 + 0) * 31) + IntHashing.hash(maskMode).
            int result = (adjustments != null ? adjustments.hashCode() : 0) * 31;
            CropConfig crop = this.crop;
            if (crop != null) {
                i = crop.hashCode();
            }
            return ((result + i) * 31) + IntHashing.hash(this.maskMode);
        }

        @Override
        public String toString() {
            return "AdjustmentState(adjustments=" + this.adjustments + ", crop=" + this.crop + ", maskMode=" + this.maskMode + ")";
        }
    }

    private final CropService cropService;
    /**
     * adjustmentHistory builds the rendered filters and carries the textures and mask flags;
     * maskHistory is only restored and cleared in this class.
     */
    private final AdjustmentHistory adjustmentHistory = new AdjustmentHistory();
    private final AdjustmentHistory maskHistory = new AdjustmentHistory();

    /**
     * Decoded original, replaced by its cropped copy in reloadImages when a crop config is given.
     */
    public Bitmap originImageBitmap;
    private Bitmap processedBitmap;
    private Bitmap maskBitmap;
    /**
     * Alpha extract of whichever mask was pushed last, cropped or full, bound as the mask texture.
     */
    private Bitmap maskAlpha;
    private Bitmap croppedMask;
    private GpuImage gpuImage;

    private File originFile;
    private File processedImage;
    private File resultFile;
    private File cropResultFile;
    /**
     * Crop config from the last reloadImages call; when it is non-null, exportResult also writes
     * the cropped original.
     */
    private CropConfig adjustmentConfig;

    /**
     * 0 disables the mask, 2 inverts it and any other value leaves it enabled and not inverted.
     * savedMode keeps the mode that clearAdjustments replaced, so restoreAdjustments can return to
     * it.
     */
    private int maskMode;
    private int savedMode;

    public final Completable setupAsync(final File originFile, final File processedImage, final File resultFile, final File cropResultFile, final Bitmap segmentationMask, final AdjustmentParams params, final CropConfig cropConfig, final int maskMode) {
        Intrinsics.checkNotNullParameter(originFile, "originFile");
        Intrinsics.checkNotNullParameter(processedImage, "processedImage");
        Intrinsics.checkNotNullParameter(resultFile, "resultFile");
        Intrinsics.checkNotNullParameter(cropResultFile, "cropResultFile");
        Intrinsics.checkNotNullParameter(segmentationMask, "segmentationMask");
        // Deferred until subscription; no scheduler is set here, so setup runs on the thread that
        // subscribes.
        Completable completable = Completable.fromCallable((Callable<?>) new Callable<Object>() {
            @Override
            public final Object call() {
                runSetup();
                return Unit.INSTANCE;
            }

            public final void runSetup() {
                PhotoEditSession.this.setup(originFile, processedImage, resultFile, cropResultFile, segmentationMask, params, cropConfig, maskMode);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromCallable\u2026e\n            )\n        }");
        return completable;
    }

    /**
     * Synchronous counterpart to {@link #setupAsync}.
     *
     * @param segmentationMask caller-owned source mask; setup extracts its alpha and does NOT
     *   recycle it, the caller is responsible for releasing it.
     */
    public final void setup(File originFile, File processedImage, File resultFile, File cropResultFile, Bitmap segmentationMask, AdjustmentParams params, CropConfig cropConfig, int maskMode) {
        Intrinsics.checkNotNullParameter(originFile, "originFile");
        Intrinsics.checkNotNullParameter(processedImage, "processedImage");
        Intrinsics.checkNotNullParameter(resultFile, "resultFile");
        Intrinsics.checkNotNullParameter(cropResultFile, "cropResultFile");
        // Recycles the earlier bitmaps and empties both histories first, so the restore below
        // starts from a clean state.
        releaseBitmaps();
        this.processedImage = processedImage;
        this.resultFile = resultFile;
        this.cropResultFile = cropResultFile;
        this.originFile = originFile;
        // Only an alpha copy is kept; the caller's bitmap is not stored.
        this.maskBitmap = segmentationMask != null ? segmentationMask.extractAlpha() : null;
        if (params != null) {
            // Both histories are restored from the same item list.
            this.maskHistory.restore(params.getItems());
            this.adjustmentHistory.restore(params.getItems());
        }
        applyMaskMode(maskMode);
        // Throws if originFile cannot be decoded, because the null result fails the non-null check
        // in reloadImages.
        reloadImages(cropConfig);
    }

    public static final CropSize processCrop(PhotoEditSession session, CropConfig config) {
        return session.reloadImages(config);
    }

    public final Single<CropSize> computeCropSizeAsync(final CropConfig cropConfig) {
        Intrinsics.checkNotNullParameter(cropConfig, "cropConfig");
        // Each call decodes the files again before cropping, so a new config is applied to the
        // uncropped original instead of to an earlier crop. The result is delivered through the
        // two scheduler calls chained below.
        Single single = Single.fromCallable(new Callable<CropSize>() {
            @Override
            public final CropSize call() {
                return PhotoEditSession.processCrop(PhotoEditSession.this, cropConfig);
            }
        }).lDOQo(Schedulers.lDOQo()).IQOIQ(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026dSchedulers.mainThread())");
        return single;
    }

    public final CropConfig getAdjustmentConfig() {
        return this.adjustmentConfig;
    }

    /**
     * Wraps the history's copyItems() in new params; the crop config goes in by reference.
     */
    public final AdjustmentState snapshot() {
        return new AdjustmentState(new AdjustmentParams(this.adjustmentHistory.copyItems()), this.adjustmentConfig, this.maskMode);
    }

    /**
     * Reverses clearAdjustments by returning to savedMode and putting back the filter built from
     * the current history. If clearAdjustments never ran, savedMode is still 0, so the mask ends
     * up disabled. Any failure, including a missing GpuImage, is only logged.
     */
    public final void restoreAdjustments() {
        try {
            applyMaskMode(this.savedMode);
            GpuImage gpuImage2 = this.gpuImage;
            if (gpuImage2 != null) {
                gpuImage2.setFilter(this.adjustmentHistory.createFilter());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gpuImage");
                throw null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            timber.log.Timber.e(throwable);
        }
    }

    /**
     * Shows the image without edits. It saves the current mode, disables the mask and sets a
     * filter built from a new empty history, while the stored history stays as it was.
     */
    public final void clearAdjustments() {
        try {
            this.savedMode = this.maskMode;
            applyMaskMode(0);
            GpuImage gpuImage2 = this.gpuImage;
            if (gpuImage2 != null) {
                gpuImage2.setFilter(new AdjustmentHistory().createFilter());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gpuImage");
                throw null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            timber.log.Timber.e(throwable);
        }
    }

    /**
     * Changes the mask mode and reloads the image into the GpuImage. It uses the processed bitmap
     * and falls back to the original when no processed file existed.
     */
    public final void renderWithMode(int mode) {
        try {
            applyMaskMode(mode);
            GpuImage gpuImage2 = this.gpuImage;
            if (gpuImage2 != null) {
                Bitmap bitmap = this.processedBitmap;
                if (bitmap == null) {
                    bitmap = this.originImageBitmap;
                    if (bitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                        throw null;
                    }
                }
                gpuImage2.setImage(bitmap);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gpuImage");
                throw null;
            }
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        }
    }

    /**
     * Rebuilds the filter from the current history; the mask mode is left as it is.
     */
    public final void applyAdjustments() {
        try {
            GpuImage gpuImage2 = this.gpuImage;
            if (gpuImage2 != null) {
                gpuImage2.setFilter(this.adjustmentHistory.createFilter());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gpuImage");
                throw null;
            }
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        }
    }

    public final List<AdjustmentItem<?>> getAdjustments() {
        return this.adjustmentHistory.getItems();
    }

    public final Bitmap getOriginImageBitmap() {
        Bitmap bitmap = this.originImageBitmap;
        if (bitmap != null) {
            return bitmap;
        }
        Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
        throw null;
    }

    public final void setGpuImage(GpuImage gpuImage2) {
        Intrinsics.checkNotNullParameter(gpuImage2, "gpuImage");
        this.gpuImage = gpuImage2;
    }

    /**
     * Clears only the adjustment history; maskHistory and the bitmaps stay.
     */
    public final void clearHistory() {
        this.adjustmentHistory.clear();
    }

    /**
     * One try covers every step, so a failure part way skips the remaining releases and is only
     * logged.
     */
    public final void releaseBitmaps() {
        try {
            this.adjustmentHistory.clear();
            this.maskHistory.clear();
            if (this.originImageBitmap != null) {
                Bitmap bitmap = this.originImageBitmap;
                if (bitmap != null) {
                    BitmapExtKt.recycleSafely(bitmap);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                    throw null;
                }
            }
            Bitmap bitmap2 = this.processedBitmap;
            if (bitmap2 != null) {
                BitmapExtKt.recycleSafely(bitmap2);
            }
            Bitmap bitmap3 = this.maskBitmap;
            if (bitmap3 != null) {
                BitmapExtKt.recycleSafely(bitmap3);
            }
            Bitmap bitmap4 = this.maskAlpha;
            if (bitmap4 != null) {
                BitmapExtKt.recycleSafely(bitmap4);
            }
            Bitmap bitmap5 = this.croppedMask;
            if (bitmap5 != null) {
                BitmapExtKt.recycleSafely(bitmap5);
            }
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        }
    }

    public final void dispose() {
        releaseBitmaps();
    }

    /**
     * Unlike the render methods this does not catch anything: a missing GpuImage or result file,
     * or a failed write, reaches the caller.
     */
    public final File exportResult() {
        if (this.adjustmentConfig != null) {
            File file = this.cropResultFile;
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cropResultFile");
                throw null;
            }
            Bitmap bitmap2 = this.originImageBitmap;
            if (bitmap2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                throw null;
            }
            saveJpeg(file, bitmap2);
        }
        GpuImage gpuImage2 = this.gpuImage;
        if (gpuImage2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gpuImage");
            throw null;
        }
        // The rendered bitmap is recycled right after saving, so only the written file outlives
        // this call.
        Bitmap bitmap = gpuImage2.renderBitmap();
        File file2 = this.resultFile;
        if (file2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultFile");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(bitmap, "gpuBitmap");
        saveJpeg(file2, bitmap);
        BitmapExtKt.recycleSafely(bitmap);
        File file3 = this.resultFile;
        if (file3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultFile");
            throw null;
        }
        return file3;
    }

    /**
     * Mode 2 sets inverted true and disabled false; mode 0 sets disabled true and inverted false;
     * mode 1 sets both false.
     */
    private final void applyMaskMode(int maskMode2) {
        this.maskMode = maskMode2;
        this.adjustmentHistory.setMaskInverted(maskMode2 == 2);
        this.adjustmentHistory.setMaskDisabled(maskMode2 == 0);
    }

    /**
     * Always starts from originFile, so repeated calls with different configs each crop the full
     * image. It returns the size of the original after any crop.
     */
    private final CropSize reloadImages(CropConfig config) {
        this.adjustmentConfig = config;
        File file = this.originFile;
        if (file != null) {
            if (this.originImageBitmap != null) {
                BitmapExtKt.recycleSafely(this.originImageBitmap);
            }
            if (this.processedBitmap != null) {
                BitmapExtKt.recycleSafely(this.processedBitmap);
            }
            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
            Intrinsics.checkNotNullExpressionValue(decoded, "BitmapFactory.decodeFile(originImage.absolutePath)");
            this.originImageBitmap = decoded;
            File file2 = this.processedImage;
            if (file2 != null) {
                // A missing processed file leaves processedBitmap null, and renderWithMode then
                // shows the original.
                if (file2.exists()) {
                    File file3 = this.processedImage;
                    this.processedBitmap = BitmapFactory.decodeFile(file3.getAbsolutePath());
                } else {
                    this.processedBitmap = null;
                }
                if (config != null) {
                    Bitmap bitmap5 = this.originImageBitmap;
                    if (bitmap5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                        throw null;
                    }
                    // The uncropped decode is recycled once its crop has been stored.
                    this.originImageBitmap = applyCrop(bitmap5, config);
                    bitmap5.recycle();
                    Bitmap bitmap6 = this.processedBitmap;
                    if (bitmap6 != null) {
                        this.processedBitmap = applyCrop(bitmap6, config);
                        bitmap6.recycle();
                    }
                    // The full-size mask is kept and only its crop is pushed, so a later call with
                    // another config crops the full mask again.
                    if (this.maskBitmap != null) {
                        Bitmap bitmap7 = this.croppedMask;
                        if (bitmap7 != null) {
                            BitmapExtKt.recycleSafely(bitmap7);
                        }
                        Bitmap bitmap8 = this.maskBitmap;
                        if (bitmap8 != null) {
                            this.croppedMask = applyCrop(bitmap8, config);
                            pushMaskTexture(this.croppedMask);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    // Without a crop config the full mask is bound; if maskBitmap is null, the
                    // mask texture binding is set to null.
                    pushMaskTexture(this.maskBitmap);
                }
                AdjustmentHistory adjustmentHistory2 = this.adjustmentHistory;
                Bitmap bitmap9 = this.originImageBitmap;
                if (bitmap9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                    throw null;
                }
                // 33989 is GL_TEXTURE5
                adjustmentHistory2.setImageTexture(new TextureBinding(33989, bitmap9));
                Bitmap bitmap10 = this.originImageBitmap;
                if (bitmap10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                    throw null;
                }
                int width = bitmap10.getWidth();
                Bitmap bitmap11 = this.originImageBitmap;
                if (bitmap11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originImageBitmap");
                    throw null;
                }
                CropSize cropSize = new CropSize(width, bitmap11.getHeight());
                return cropSize;
            }
            // Reached when setup never ran, so processedImage was never set.
            Intrinsics.throwUninitializedPropertyAccessException("processedImage");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("originImage");
        throw null;
    }

    /**
     * Recycles the previous alpha, then binds a new alpha extract of src as the mask texture, or
     * clears the binding when src is null. The session owns the extract and recycles it on the
     * next push or in releaseBitmaps.
     */
    private final void pushMaskTexture(Bitmap src) {
        TextureBinding textureBinding;
        if (this.maskAlpha != null) {
            BitmapExtKt.recycleSafely(this.maskAlpha);
        }
        this.maskAlpha = src != null ? src.extractAlpha() : null;
        AdjustmentHistory adjustmentHistory2 = this.adjustmentHistory;
        if (this.maskAlpha != null) {
            // 33988 is GL_TEXTURE4
            textureBinding = new TextureBinding(33988, this.maskAlpha);
        } else {
            textureBinding = null;
        }
        adjustmentHistory2.setMaskTexture(textureBinding);
    }

    /**
     * Delegates to the injected crop service.
     */
    private final Bitmap applyCrop(Bitmap bitmap, CropConfig config) {
        return this.cropService.crop(bitmap, config);
    }

    /**
     * Writes a JPEG at quality 100 and closes the stream through try-with-resources. Any
     * exception, including an IOException, passes on unchecked through rethrowUnchecked.
     */
    private final void saveJpeg(File file, Bitmap bitmap) {
        try {
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
