/*
 * Reduces JPEG bytes to a pixel budget, applies the EXIF rotation, optionally mirrors the image,
 * and writes it as a quality-90 JPEG to a file, returning its size and the file. Every resize path
 * follows the same order: read the EXIF rotation, run decodeSampled for a cheap power-of-two
 * reduction, run transformBitmap for exact scaling and rotation, then compress.
 * resizeToFileWithLimit returns null on OutOfMemoryError, while resizeWithRetry tries again with
 * 90% of the budget until its retry count runs out. pixelLimits maps each Resolution to the budget
 * used by resizeToFileForQuality.
 */
package com.seltatia.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.seltatia.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A tool for resizing JPEG data appropriately for the given settings.
 */
public class ImageResizer {

    public enum Resolution {
        NORMAL,
        HIGH_RES;

        public String suffix() {
            String str = "sd";
            switch (this) {
                case HIGH_RES:
                    str = "hd";
                    break;
                default:
                    break;
            }
            return str;
        }
    }

    /**
     * This map is public and mutable, so changing it alters budgets for every caller; a Resolution
     * with no entry makes resizeToFileForQuality throw NullPointerException.
     */
    public static Map<Resolution, PixelLimit> pixelLimits = new HashMap();

    static {
        pixelLimits.put(Resolution.NORMAL, new PixelLimit(2000000));
        pixelLimits.put(Resolution.HIGH_RES, new PixelLimit(12000000));
        Resolution defaultResolution = Resolution.NORMAL;
    }

    /**
     * Only the rotation angle is returned: orientations 3 and 4 give 180, 5 and 6 give 90, 7 and 8
     * give 270, and 1, 2 or any other value gives 0.
     */
    public static int exifToDegrees(int exifOrientation) {
        int i;
        switch (exifOrientation) {
            case 3:
            case 4:
                i = 180;
                break;
            case 5:
            case 6:
                i = 90;
                break;
            case 7:
            case 8:
                i = 270;
                break;
            default:
                i = 0;
                break;
        }
        return i;
    }

    /**
     * @return Round down to a power of 2
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int maxPixels) {
        int height = options.outHeight;
        int width = options.outWidth;
        // These give the dimensions whose product is about maxPixels at the source aspect ratio;
        // for example, 4000x3000 with 2,000,000 gives 1632x1224.
        int suggestedWidth = (int) Math.sqrt(maxPixels * ((double)width) / height);
        int suggestedHeight = (int) Math.sqrt(maxPixels * ((double)height) / width);
        int inSampleSize = 1;

        // Tracing 4000x3000 against 1632x1224: the halves are 2000 and 1500, the loop doubles once
        // to 2, then 750 < 1224 stops it, so the decode is about 2000x1500, still above the budget
        // for transformBitmap to finish.
        if (height > suggestedHeight || width > suggestedWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= suggestedHeight && (halfWidth / inSampleSize) >= suggestedWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static int readExifRotation(byte[] jpg) throws IOException {
        ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(jpg));
        int ignored = 1 ^ 1;
        // A missing Orientation tag defaults to 1, which maps to no rotation.
        return exifToDegrees(exifInterface.getAttributeInt("Orientation", 1));
    }

    public static Bitmap transformBitmap(Bitmap bitmap, int rotation, boolean flip, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // These sizes set the exact target, for example 2000x1500 at 2,000,000 pixels becomes
        // 1632x1224; a bitmap smaller than the budget is scaled up.
        int resizeWidth = (int) Math.sqrt(pixels * (double) width / height);
        int resizeHeight = (int) Math.sqrt(pixels * (double) height / width);
        Matrix matrix = new Matrix();
        matrix.postScale((float) resizeWidth / width, (float) resizeHeight / height); // resize
        matrix.postRotate(rotation); // rotate the image for display
        if (flip) {
            // Applied after the rotation, this mirrors left and right of the rotated picture.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    /**
     * Decode bitmaps by first quickly reading the dimensions, then doing a proper decode
     * to downsample the bitmap to roughly the given pixel count.
     */
    private static Bitmap decodeSampled(byte[] data, int pixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first decode only fills outWidth and outHeight, without allocating pixels, so
        // calculateInSampleSize can be used before the full decode.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, pixels);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return bitmap;
    }

    /**
     * Resizes the JPEG to about 2,000,000 pixels, applies its EXIF rotation and writes it to dst.
     */
    public static ResizeResult resizeToFile(byte[] jpg, File dst) throws IOException {
        // The budget is given directly here and not read from pixelLimits.
        return resizeToFileWithLimit(jpg, dst, 2000000);
    }

    private static ResizeResult resizeToFileWithLimit(byte[] jpg, File dst, int pixelsLimit) throws IOException {
        try {
            MemoryUtils.freeMemory();
            int rotation = readExifRotation(jpg);
            Bitmap resizedBitmap = decodeSampled(jpg, pixelsLimit);
            resizedBitmap = transformBitmap(resizedBitmap, rotation, false, pixelsLimit);
            int width = resizedBitmap.getWidth(), height = resizedBitmap.getHeight();

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dst);
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The stream is closed in the finally block even if compress throws.
                resizedBitmap.recycle();
            } finally {
                IOUtils.closeQuietly(out);
            }
            return new ResizeResult(width, height, dst);
        } catch (OutOfMemoryError ex) {
            MemoryUtils.freeMemory();
        }
        return null;
    }

    public static class PixelLimit {
        public int maxPixels;

        public PixelLimit(int maxPixels) {
            this.maxPixels = maxPixels;
        }
    }

    public static ResizeResult resizeToFileWithFlip(byte[] jpg, File dst, boolean flip, int pixelMax) throws IOException {
        return resizeWithRetry(jpg, dst, flip, pixelMax, 3);
    }

    public static ResizeResult resizeWithRetry(byte[] jpg, File dst, boolean flip, int pixelMax, int retryCount) throws IOException {
        // Starting from 3, the budgets tried are P, 0.9P and 0.81P, then null; for example
        // 12,000,000, 10,800,000 and 9,720,000.
        if (retryCount == 0)
            return null;
        try {
            MemoryUtils.freeMemory();
            int rotation = readExifRotation(jpg);
            Bitmap resizedBitmap = decodeSampled(jpg, pixelMax);

            int width, height;

            FileOutputStream out = null;
            try {
                Bitmap flipped = transformBitmap(resizedBitmap, rotation, flip, pixelMax);
                out = new FileOutputStream(dst);
                flipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // These dimensions are read after the transform, so a rotation of 90 or 270 swaps
                // the width and height of the source.
                width = flipped.getWidth();
                height = flipped.getHeight();
                resizedBitmap.recycle();
                flipped.recycle();
            } finally {
                IOUtils.closeQuietly(out);
            }
            return new ResizeResult(width, height, dst);
        } catch (OutOfMemoryError ex) {
            if (ex.getMessage() != null) {
                Log.i("postprocessing", ex.getMessage());
            }
            Log.i("attempt", "" + retryCount);
            MemoryUtils.freeMemory();
            // Retry with 90% of the pixel budget
            return resizeWithRetry(jpg, dst, flip, (int) (0.9 * pixelMax), retryCount - 1);
        }
    }

    public static ResizeResult resizeToFileForQuality(byte[] jpg, File dst, boolean flip, Resolution quality) throws IOException {
        // Looks up the Resolution's budget and passes it to the flip path, which retries up to
        // three times.
        return resizeToFileWithFlip(jpg, dst, flip, pixelLimits.get(quality).maxPixels);
    }

    public static void resizeToThumbnail(byte[] jpg, File dst) throws IOException {
        // A budget of 160,000 pixels; a null result from out-of-memory is turned into an
        // IOException so that callers have one failure path.
        if (resizeToFileWithLimit(jpg, dst, 160000) == null) {
            throw new IOException("Out of memory while creating thumbnail");
        }
    }
}
