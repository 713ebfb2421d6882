/*
 * Prepares encoded image bytes for texture use. It reads the EXIF rotation, decodes with a
 * power-of-two sample size, then rotates, optionally mirrors and scales down so the pixel count
 * fits maxTexturePixels. preprocessToFile writes the result as a quality-90 JPEG and reports its
 * size, while preprocessToBitmap returns the bitmap in memory. Both return null when the bytes
 * cannot be decoded.
 */
package app.image.preprocess;

import exif.JpegOrientationReader;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ImageProcessor {

   public static Bitmap rotateAndScale(Bitmap bitmap, int rotation, boolean mirror, int maxTexturePixels) {
      int srcW = bitmap.getWidth();
      int srcH = bitmap.getHeight();
      Matrix matrix = new Matrix();
      // Target sizes keep the source aspect ratio, with width times height close to
      // maxTexturePixels. Example: a 4000x3000 source with a budget of 1,000,000 gives maxWidth =
      // sqrt(1e6*4000/3000) = 1154 and maxHeight = sqrt(1e6*3000/4000) = 866.
      double ratio = Math.sqrt((double)maxTexturePixels * (double)srcW / (double)srcH);
      int maxWidth = (int)ratio;
      ratio = Math.sqrt((double)maxTexturePixels * (double)srcH / (double)srcW);
      int maxHeight = (int)ratio;
      // In that example scaleX and scaleY are both about 0.289, so their product is below 1 and
      // the matrix scales. A source already inside the budget keeps its size.
      float scaleX = (float)maxWidth / (float)srcW;
      float scaleY = (float)maxHeight / (float)srcH;
      // only downscale, never enlarge
      if (scaleX * scaleY < (float)1) {
         matrix.postScale(scaleX, scaleY);
      }

      // Rotation is applied after scaling, and the mirror after rotation, so the flip is across
      // the rotated image's vertical axis. createBitmap sizes the output from the transformed
      // bounds, so a 90 or 270 rotation swaps width and height.
      matrix.postRotate((float)rotation);
      if (mirror) {
         matrix.postScale(-1.0F, 1.0F);
      }

      // filter=true smooths the scaled pixels. When the matrix changes nothing, Android can return
      // the source bitmap itself, which preprocessToBitmap checks before recycling.
      Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, srcW, srcH, matrix, true);
      Intrinsics.checkNotNullExpressionValue(transformed, "createBitmap(...)");
      return transformed;
   }

   /**
    * Decodes in two passes so a large image is first reduced by whole power-of-two steps and is
    * not decoded at full size.
    */
   public static Bitmap decodeSampled(ByteArrayImageSource source, int maxTexturePixels) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      int inSampleSize = 1;
      // first pass reads only the image bounds
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray((byte[])source.bytes, 0, ((byte[])source.bytes).length, options);
      int origH = options.outHeight;
      int origW = options.outWidth;
      double ratio = Math.sqrt((double)maxTexturePixels * (double)origW / (double)origH);
      int maxWidth = (int)ratio;
      ratio = Math.sqrt((double)maxTexturePixels * (double)origH / (double)origW);
      int maxHeight = (int)ratio;
      // Example with 4000x3000 against 1154x866: the halves are 2000x1500. At sample size 1 both
      // halves still exceed the targets, but at 2 (1000x750) the height falls below, so the loop
      // stops at 2. Decoding then gives 2000x1500, which rotateAndScale scales down further.
      if (origH > maxHeight || origW > maxWidth) {
         int halfHeight = origH / 2;
         int halfWidth = origW / 2;
         // largest power of two that keeps the decoded size at or above the target
         for(; halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth; inSampleSize *= 2) {
         }
      }

      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      decodeOptions.inJustDecodeBounds = false;
      decodeOptions.inSampleSize = inSampleSize;
      // Asks the decoder to convert images with other color profiles into sRGB.
      decodeOptions.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
      return BitmapFactory.decodeByteArray((byte[])source.bytes, 0, ((byte[])source.bytes).length, decodeOptions);
   }

   /**
    * Maps EXIF orientation codes to degrees for Matrix.postRotate. Any code outside 3 to 8 yields
    * 0.
    */
   public static int readExifRotation(byte[] bytes) {
      ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
      int orientation = (new JpegOrientationReader(stream)).readOrientation();
      // EXIF orientation code to rotation in degrees
      int rotation;
      switch(orientation) {
      case 3:
      case 4:
         rotation = 180;
         break;
      case 5:
      case 6:
         rotation = 90;
         break;
      case 7:
      case 8:
         rotation = 270;
         break;
      default:
         rotation = 0;
      }

      return rotation;
   }

   /**
    * flipHorizontal is used only on this path; preprocessToBitmap never mirrors.
    */
   public static PreprocessResult preprocessToFile(byte[] rawBytes, File outputFile, boolean flipHorizontal, int maxTexturePixels) {
      int rotation = readExifRotation(rawBytes);
      Bitmap decoded = decodeSampled(new ByteArrayImageSource(rawBytes), maxTexturePixels);
      // No file is opened or created when decoding fails.
      if (decoded == null) {
         return null;
      }

      PreprocessResult result = null;
      FileOutputStream out = null;

      try {
         Bitmap transformed = rotateAndScale(decoded, rotation, flipHorizontal, maxTexturePixels);
         // Size is read before recycling, because a recycled bitmap must not be used.
         int width = transformed.getWidth();
         int height = transformed.getHeight();
         out = new FileOutputStream(outputFile);
         transformed.compress(Bitmap.CompressFormat.JPEG, 90, out);
         decoded.recycle();
         transformed.recycle();
         result = new PreprocessResult(width, height, outputFile);
      } catch (Throwable e) {
         Timber.e(e);
         result = null;
         // Any failure while transforming or writing removes the partial output and returns null.
         // The stream is still closed in finally, and close errors are ignored.
         outputFile.delete();
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (Throwable ignored) {
            }
         }

      }

      return result;
   }

   public static Bitmap preprocessToBitmap(byte[] rawBytes, int maxTexturePixels) {
      int rotation = readExifRotation(rawBytes);
      Bitmap decoded = decodeSampled(new ByteArrayImageSource(rawBytes), maxTexturePixels);
      if (decoded == null) {
         return null;
      }

      Bitmap transformed = rotateAndScale(decoded, rotation, false, maxTexturePixels);
      // decoded is recycled only when createBitmap made a new bitmap; recycling it when it is the
      // returned object would invalidate the result.
      if (!Intrinsics.areEqual(decoded, transformed)) {
         decoded.recycle();
      }

      return transformed;
   }
}
