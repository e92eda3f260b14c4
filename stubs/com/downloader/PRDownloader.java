// Stand-in for PRDownloader (com.downloader): starts, pauses and resumes downloads by id and tells their status.
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike PRDownloader, this stub has no initialize, cancel or cancelAll. Downloads need no setup
 * and can only be paused and resumed.
 */
public class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** UNKNOWN once a download has ended (completed or failed) or for an id never given. */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null && request.resume()) EXECUTOR.execute(request::run);
    }

    static int start(DownloadRequest request) {
        request.id = NEXT_ID.incrementAndGet();
        request.begin();
        REQUESTS.put(request.id, request);
        EXECUTOR.execute(request::run);
        return request.id;
    }

    static void finished(DownloadRequest request) {
        REQUESTS.remove(request.id);
    }
}
