/*
 * Value object returned by ImageProcessor.preprocessToFile, holding the written JPEG file and its
 * pixel size. equals compares width, height and file. hashCode adds file.hashCode to a value that
 * F_2.y computes from height and the width hash.
 */
package app.image.preprocess;

import com.google.android.gms.internal.firebase_perf.F_2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PreprocessResult {
   public final int width;
   public final int height;
   public final File file;

   public PreprocessResult(int width, int height, File file) {
      this.width = width;
      this.height = height;
      this.file = file;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof PreprocessResult)) {
         return false;
      } else {
         PreprocessResult that = (PreprocessResult)other;
         if(this.width != that.width) return false;
         if(this.height != that.height) return false;
         // File.equals compares path names, so two results naming the same file through different
         // path strings are unequal.
         if(!Intrinsics.areEqual(this.file, that.file)) {
            return  false;
         }
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.file.hashCode() + F_2.y(this.height, Integer.hashCode(this.width) * 31, 31);
   }

   @Override
   public String toString() {
      return "PreprocessResult(width=" + this.width + ", height=" + this.height + ", file=" + this.file + ")";
   }
}
