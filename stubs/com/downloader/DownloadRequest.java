// Stand-in for PRDownloader's DownloadRequest (com.downloader): downloads a URL to a file off the main thread
// with HttpURLConnection (resuming with a Range request after a pause); listeners are called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike PRDownloader's request, this stub has no pause or cancel listener and no headers,
 * timeouts or tag. A pause keeps the written byte count only in this object, and the next run
 * sends it as a Range start.
 */
public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    int id;
    volatile Status status = Status.UNKNOWN;
    private boolean active;
    private long downloaded;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return PRDownloader.start(this);
    }

    synchronized void begin() {
        status = Status.RUNNING;
        active = true;
    }

    synchronized void pause() {
        if (status == Status.RUNNING) status = Status.PAUSED;
    }

    /** True when a new run has to be started (the paused one has already stopped). */
    synchronized boolean resume() {
        if (status != Status.PAUSED) return false;
        status = Status.RUNNING;
        if (active) return false;
        active = true;
        return true;
    }

    private synchronized boolean stopIfPaused() {
        if (status == Status.RUNNING) return false;
        active = false;
        return true;
    }

    /** Runs (again) on a worker thread, from start or from the bytes already written. */
    void run() {
        post(() -> {
            if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
        });
        HttpURLConnection connection = null;
        try {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dirPath);
            File file = new File(dir, fileName);
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (downloaded > 0) connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            if (code != HttpURLConnection.HTTP_PARTIAL) downloaded = 0;
            int length = connection.getContentLength();
            final long total = length < 0 ? -1 : downloaded + length;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, downloaded > 0)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    if (onProgressListener != null && total > 0) {
                        final Progress progress = new Progress(downloaded, total);
                        post(() -> onProgressListener.onProgress(progress));
                    }
                    if (stopIfPaused()) return;
                }
            }
            PRDownloader.finished(this);
            post(() -> {
                if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
            });
        } catch (final Exception e) {
            PRDownloader.finished(this);
            post(() -> {
                if (onDownloadListener != null) onDownloadListener.onError(new Error(e));
            });
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
