/*
 * Downloads a processed style image from the configured API host and writes it into a target file,
 * optionally adding it to a FileCache. downloadStyle wraps the work in a Callable passed to
 * Q11lo.Q11lo.O0lol.I1OII. The data goes to a temp file first and is renamed onto target only
 * after a full write. downloadStates is shared between calls: each download sets its style id to
 * false, and markAllCompleted sets every id to true. A download that finds its flag true throws
 * its temp file away instead of replacing target.
 */
package com.seltatia.styles.download;

import android.content.res.Resources;

import com.seltatia.R;
import com.seltatia.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import okio.BufferedSink;

public class StyleDownloader {

    private final OkHttpClient httpClient;
    private final String apiHost;

    private final FileCache fileCache;

    /**
     * Style id to flag. The flag is false while a download runs and true once markAllCompleted has
     * marked it, and no entry is ever removed here.
     */
    private HashMap<String, Boolean> downloadStates = new HashMap<>();

    @Inject
    public StyleDownloader(Resources resources, @Named("longNetwork") OkHttpClient httpClient,
                           FileCache fileCache) {
        this.httpClient = httpClient;
        this.fileCache = fileCache;
        this.apiHost = resources.getString(R.string.api_host_address);
    }

    /**
     * Only ids already in the map are flagged, and a later downloadStyle call sets its id back to
     * false.
     */
    public void markAllCompleted() {
        for (String k : downloadStates.keySet()) {
            downloadStates.put(k, true);
        }
    }

    public Q11lo.Q11lo.O0lol<Long> downloadStyle(final File target, final File cacheFile, final String styleId,
                                          final String chain) {

        // Runs at call time, before the Callable, so an id marked earlier can be downloaded again.
        downloadStates.put(styleId, false);

        return Q11lo.Q11lo.O0lol.I1OII(new Callable<Long>() {

            @Override
            public Long call() throws Exception {
                // Temp file sits next to target, e.g. /d/style.jpg gives /d/style.jpg_downloader,
                // so a failed transfer never leaves a partial target.
                File tempFile = new File(target.getAbsolutePath() + "_downloader");
                BufferedSink bufferedSink = null;
                ResponseBody body = null;

                try {
                    final String url = apiHost + "/process_direct/" + styleId + "/"
                            + chain + "?mode=freeaspect";

                    HttpUrl httpUrl = HttpUrl.get(url);
                    Request request = new Request.Builder()
                            .get()
                            .url(httpUrl)
                            .build();
                    // The sink is opened before the request runs, so the temp file exists even if
                    // the call fails, and the catch block deletes it.
                    bufferedSink = Okio.buffer(Okio.sink(tempFile));
                    Response response = httpClient.newCall(request).execute();
                    body = response.body();
                    // Any non-2xx status becomes an IOException, and the body is then closed in
                    // finally.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // OkHttp reports an unknown length as -1, so only an explicit zero is
                    // rejected. An unknown length still downloads, and -1 is what gets returned.
                    long contentLength = body.contentLength();
                    if (contentLength == 0) {
                        throw new EmptyBodyException(url);
                    }
                    bufferedSink.writeAll(body.source());
                    // Closed here so buffered bytes reach the file before the rename. The finally
                    // block closes it a second time.
                    IoUtils.closeQuietly(bufferedSink);

                    // A style flagged true by markAllCompleted is not moved into place
                    boolean canceled = downloadStates.containsKey(styleId) && downloadStates.get(styleId);

                    if (!canceled) {
                        // Removing the old target first lets renameTo succeed on platforms where
                        // it will not overwrite an existing file.
                        target.delete();
                        boolean result = tempFile.renameTo(target);
                        if (!result) {
                            throw new FileRenameException(target.getName());
                        }

                        // A null cacheFile skips caching.
                        if (cacheFile != null) {
                            fileCache.addToCache(target, cacheFile);
                        }
                    } else {
                        tempFile.delete();
                    }
                    // The reported length is returned even when the download was discarded.
                    return contentLength;
                } catch (Throwable e) {
                    // Every failure, including a failed rename or cache step, removes the temp
                    // file and then rethrows the original error.
                    tempFile.delete();
                    throw e;
                } finally {
                    // Runs on every path, releasing the response body and the file sink.
                    IoUtils.closeQuietly(body);
                    IoUtils.closeQuietly(bufferedSink);
                }
            }
        });
    }
}
