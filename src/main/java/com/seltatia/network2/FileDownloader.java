/*
 * Downloads a URL into a file by first writing a sibling temporary file and then renaming it over
 * the target. On any failure the temporary file is deleted and the exception is rethrown. The
 * response body and the sink are closed on every path. Each public download is tagged with the
 * type "static".
 */
package com.seltatia.network2;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltatia.util.IOUtils;

import java.io.File;
import java.io.IOException;

public class FileDownloader {

    private final OkHttpClient client;

    public FileDownloader(OkHttpClient client) {
        this.client = client;
    }

    public DownloadResult download(File file, String name, String url) throws IOException {
        return this.downloadFile(file, name, url, "static");
    }

    private DownloadResult downloadFile(File file, String name, String url, String type) throws IOException {
        // The suffix is appended to the full target path, so "/dir/a.jpg" is staged as
        // "/dir/a.jpg_downloader" in the same directory as the target.
        File tempFile = new File(file.getAbsolutePath() + "_downloader");

        ResponseBody body = null;
        BufferedSink sink = null;

        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL; the catch below
            // still deletes the temporary file before rethrowing.
            HttpUrl httpUrl = HttpUrl.get(url);
            Request request = new Request.Builder()
                    .get()
                    .url(httpUrl)
                    .build();
            // The sink is opened before the request runs, so the temporary file may already exist
            // when a request fails; the catch block removes it.
            sink = Okio.buffer(Okio.sink(tempFile));
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            body = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response " + response.code() + " for " + url);
            }
            sink.writeAll(body.source());
            // OkHttp reports -1 here when the server sends no length, and that value is passed on
            // unchanged.
            long length = body.contentLength();
            // The sink is closed before the temp file replaces the target.
            IOUtils.closeQuietly(sink);
            file.delete();
            // A failed rename leaves the old target already deleted and the new data only in the
            // temporary file, which the catch block then deletes.
            if (!tempFile.renameTo(file)) {
                throw new IOException("Failed to rename file: " + file);
            }
            return new DownloadResult(name, httpUrl.toString(), length, type);

        } catch (Exception e) {
            tempFile.delete();
            throw e;
        } finally {
            IOUtils.closeQuietly(body);
            IOUtils.closeQuietly(sink);
        }
    }

    public static class DownloadResult {
        DownloadResult(String name, String url, long size, String type) {
        }
    }
}
