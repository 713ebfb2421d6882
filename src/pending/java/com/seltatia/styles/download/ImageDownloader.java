/*
 * Downloads a styled image for an id from the configured API host into a temporary sibling file,
 * then moves it onto the target and optionally saves a thumbnail through the cache. download
 * records the id as false in completedFlags and hands a Callable to DoloI.OID0l. markAllCompleted
 * sets every recorded id to true, and a Callable that reaches its replace step afterwards deletes
 * its temporary file instead. Either way the Callable returns the response content length.
 */
package com.seltatia.styles.download;

import android.content.res.Resources;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.renrevo.R;
import com.seltatia.utils.IoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class ImageDownloader {
    private final ImageCache cache;
    // Per id: true once the result of that download should no longer replace the target.
    private HashMap<String, Boolean> completedFlags = new HashMap<>();
    private final OkHttpClient httpClient;
    private final String apiHost;

    @Inject
    public ImageDownloader(Resources resources, OkHttpClient okHttpClient, ImageCache imageCache) {
        this.httpClient = okHttpClient;
        this.cache = imageCache;
        this.apiHost = resources.getString(R.string.api_host_address);
    }

    public QIl0O.I0oQD.DoloI<Long> download(final File target, final File thumbnail, final String id, final String style) {
        // Putting false again resets a repeated id, so an earlier markAllCompleted no longer
        // applies to it.
        this.completedFlags.put(id, false);
        return QIl0O.I0oQD.DoloI.OID0l(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long length;
                // For target "/x/a.jpg" the bytes go to "/x/a.jpg_downloader", so the target stays
                // untouched until the rename.
                File downloadTarget = new File(target.getAbsolutePath() + "_downloader");
                BufferedSink buffer = null;
                ResponseBody response = null;
                try {
                    // For id "42" and style "s" this gives the host followed by
                    // "/process_direct/42/s?mode=freeaspect".
                    StringBuilder url = new StringBuilder().append(apiHost).append("/process_direct/").append(id).append("/")
                            .append(style).append("?mode=freeaspect");
                    Request request = new Request.Builder()
                            .OID0l()
                            .url(HttpUrl.O0Q1o(url.toString()))
                            .build();
                    buffer = Okio.buffer(Okio.OID0l(downloadTarget));
                    response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).body();
                    length = response.contentLength();
                    // Only a length of exactly zero is rejected. OkHttp reports an unknown length
                    // as -1, which passes.
                    if (length == 0) {
                        throw new EmptyResponseException(url.toString());
                    }
                    buffer.oODlo(response.DDoI0());
                    // The sink is closed before the rename so the buffered bytes are written to
                    // the temporary file.
                    IoUtils.closeQuietly(buffer);
                    // The old target is removed only when the new file is moved in to replace it.
                    boolean wasCanceled = completedFlags.containsKey(id) && completedFlags.get(id);
                    // An id missing from the map counts as not completed, so its file still
                    // replaces the target.
                    if (!wasCanceled) {
                        target.delete();
                        // A failed rename throws, and the catch below then deletes the temporary
                        // file.
                        if (!downloadTarget.renameTo(target)) {
                            throw new RenameFailedException(target.getName());
                        }
                        if (thumbnail != null) {
                            cache.saveThumbnail(target, thumbnail);
                        }
                    } else {
                        downloadTarget.delete();
                    }
                    return Long.valueOf(length);
                } catch (Throwable th) {
                    // Any failure, the empty-response exception included, removes the partial
                    // temporary file before rethrowing.
                    downloadTarget.delete();
                    throw th;
                } finally {
                    IoUtils.closeQuietly(response);
                    IoUtils.closeQuietly(buffer);
                }
            }
        });
    }

    public void markAllCompleted() {
        // Replacing values of existing keys is not a structural change to the HashMap, so
        // iterating its keys while doing so does not throw.
        for (String id : this.completedFlags.keySet()) {
            this.completedFlags.put(id, true);
        }
    }
}
