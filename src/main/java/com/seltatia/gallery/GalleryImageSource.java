/*
 * Lists file paths of the newest images in the external media store, one page at a time.
 * loadRecentImages wraps the blocking query in a Single that runs on the RxJava io scheduler, so
 * the content resolver is only touched after subscription. The query reads the DATA column, newest
 * date taken first. It keeps only non-null paths whose file still exists, so a page can hold fewer
 * than maxItems entries.
 */
package com.seltatia.gallery;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GalleryImageSource {

    private Context context;

    public GalleryImageSource(Context ctx) {
        context = ctx;
    }

    private boolean fileExists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }

    private List<String> queryRecentImages(int maxItems, int startItem) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        String dateSortOrder = sortOrder;
        // The limit and offset are appended to the sort order, so at most maxItems rows come back,
        // starting at startItem, newest DATE_TAKEN first.
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, dateSortOrder + " LIMIT " + maxItems + " OFFSET " + startItem);

        // For example, maxItems 20 with startItem 40 asks for rows 41 to 60. If three of those
        // files were deleted, 17 paths come back.
        List<String> imageNames = new ArrayList<>(maxItems);

        // A null cursor yields an empty list.
        if (cursor != null) {
            // Any exception while reading rows is swallowed, and the paths gathered so far are
            // returned. The finally block still closes the cursor.
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    do {
                        String name = cursor.getString(columnIndex);
                        if (name != null && fileExists(name)) {
                            imageNames.add(new String(name));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                cursor.close();
            }
        }

        return imageNames;
    }

    public Single<List<String>> loadRecentImages(int maxItems, int startItem) {
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return queryRecentImages(maxItems, startItem);
            }
        }).subscribeOn(Schedulers.io());
    }
}
