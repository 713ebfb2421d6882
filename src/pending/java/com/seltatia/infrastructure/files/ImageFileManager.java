/*
 * Builds file locations for captured and processed images, copies files, and tells the media
 * scanner about new files. Captured images go to DCIM/Camera and processed images go to a named
 * folder under Pictures. Cache folders live under the app cache directory. Every directory getter
 * calls mkdirs before returning, so callers can create files in the result without preparing
 * parents. Names come from buildImageFileName and combine a style part with a second-resolution
 * time stamp.
 */
package com.seltatia.infrastructure.files;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.seltatia.util.EmptyResponse;
import com.seltatia.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ImageFileManager {
    private final Context context;

    @Inject
    public ImageFileManager(Context context) {
        this.context = context;
    }

    /**
     * Cuts at the last dot only. So "photo.v2.jpg" gives "photo.v2", "README" is returned
     * unchanged, and ".nomedia" gives an empty string.
     */
    private static String stripExtension(String fileName) {
        if(fileName == null)
            return null;

        int dot = fileName.lastIndexOf(".");
        if(dot != -1) {
            return fileName.substring(0, dot);
        } else {
            return fileName;
        }
    }

    /**
     * The time stamp has second resolution, so two names built in the same second with equal
     * arguments collide. The postfix goes before the .jpg extension.
     */
    private static String buildImageFileName(String styleName, String postfix) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + StringUtils.toFileNamePart(styleName) + "_" + timeStamp + postfix + ".jpg";
    }

    private static File childFile(File parent, String name) {
        return new File(parent.getAbsolutePath() + File.separator + name);
    }

    public static String baseNameOf(File file) {
        return stripExtension(file.getName());
    }

    /**
     * Streams are closed in reverse order of opening, and each close is in its own finally block.
     * This means the input is closed even if opening the output fails. An existing dest is
     * overwritten.
     */
    public static void copyFile(File src, File dest) throws IOException {
        InputStream inStream = new FileInputStream(src);
        try {
            OutputStream outStream = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, read);
                }
            } finally {
                outStream.close();
            }
        } finally {
            inStream.close();
        }
    }

    /**
     * Nothing is copied until the Observable is subscribed. It emits the shared EmptyResponse once
     * the copy finishes, or an error if copying throws.
     */
    public Observable<EmptyResponse> copyFileAsync(File src, File dest) {
        return Observable.fromCallable(new Callable<EmptyResponse>() {
            @Override
            public EmptyResponse call() throws Exception {
                copyFile(src, dest);
                return EmptyResponse.instance();
            }
        }).lDOQo(Schedulers.lDOQo());
    }

    public File newImageFile() {
        return getCameraFile(buildImageFileName("", ""));
    }

    /**
     * The first argument is used as the Pictures subfolder name, not as the file name. The result
     * is Pictures/<name>/IMG_<style>_<stamp>_processed.jpg.
     */
    public File getProcessedFile(String name, String styleName) {
        return getPicturesFile(buildImageFileName(styleName, "_processed"), name);
    }

    /**
     * Broadcasts a scan request for the file's URI so the media store picks up the new image.
     */
    public void scanFile(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Deletes only the direct children. Subdirectories that still contain files are left in place,
     * because File.delete fails on non-empty directories.
     */
    public void clearDirectory(String dirName) {
        File cacheDirectory = getCacheDirectory(dirName);
        if(cacheDirectory.isDirectory()) {
            for(String children : cacheDirectory.list()) {
                new File(cacheDirectory, children).delete();
            }
        }
    }

    /**
     * The mkdirs result is ignored. The returned File is only a path, and it is created when
     * something writes to it.
     */
    public File getCameraFile(String fileName) {
        File cameraDirectory = childFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        cameraDirectory.mkdirs();
        return new File(cameraDirectory, fileName);
    }

    public File getPicturesFile(String fileName, String directory) {
        File albumDir = childFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory);
        albumDir.mkdirs();
        return new File(albumDir, fileName);
    }

    public File getCacheDirectory(String dirName) {
        File dir = childFile(context.getCacheDir(), dirName);
        dir.mkdirs();
        return dir;
    }

    public File getCacheChildFile(String dirName, String fileName) {
        return new File(getCacheDirectory(dirName), fileName);
    }
}
