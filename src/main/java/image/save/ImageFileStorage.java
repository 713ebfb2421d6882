/*
 * Builds timestamped JPEG file names and resolves files under the app's private files and cache
 * directories, creating the subdirectory on each lookup. The date format is created on the first
 * name request and then shared by every call on the same instance, so naming is serialized on it.
 * deleteRecursively walks a tree children-first, so each directory is emptied before its own
 * delete is tried.
 */
package image.save;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import kotlin.io.FilesKt;
import kotlin.io.FileWalkDirection;

import kotlin.Lazy;

public final class ImageFileStorage {
    public final Context context;
    public final Lazy dateFormat$delegate;

    public ImageFileStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Kotlin's lazy with no mode argument runs the provider once under a lock, on the first
        // getValue.
        this.dateFormat$delegate = LazyKt.lazy(TimestampFormatProvider.INSTANCE);
    }

    // Deletes the file tree bottom-up; failures are ignored.
    public static void deleteRecursively(File file) {
        FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
        // Bottom-up order yields files before the directory holding them, since a non-empty
        // directory cannot be deleted.
        Iterator iterator = FilesKt.walk(file, direction).iterator();
        while (iterator.hasNext()) {
            File file2 = (File) iterator.next();
            if (!file2.delete()) {
                file2.exists();
            }
        }
    }

    public final String createImageFileName(String str) {
        Intrinsics.checkNotNullParameter(str, "suffix");
        SimpleDateFormat format = (SimpleDateFormat) this.dateFormat$delegate.getValue();
        // SimpleDateFormat is not thread-safe, so each call locks the shared instance while
        // formatting.
        synchronized (format) {
            // For suffix "_edit" the name is "IMG_" followed by the formatted current time and
            // then "_edit.jpg".
            return "IMG_" + format.format(new Date()) + str + ".jpg";
        }
    }

    public final File getFilesSubdir(String str) {
        File filesDir = this.context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        File resolve = FilesKt.resolve(filesDir, str);
        // The mkdirs result is ignored, so the returned File may not exist if creation failed.
        resolve.mkdirs();
        return resolve;
    }

    public final File getFilesFile(String str, String str2) {
        // Only the subdirectory is created here; the file itself is not.
        return FilesKt.resolve(getFilesSubdir(str), str2);
    }

    public final File getCacheSubdir(String str) {
        File cacheDir = this.context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        File resolve = FilesKt.resolve(cacheDir, str);
        resolve.mkdirs();
        return resolve;
    }

    public final File getCacheFile(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "fileName");
        return FilesKt.resolve(getCacheSubdir(str), str2);
    }
}
