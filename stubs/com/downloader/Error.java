// Stand-in for PRDownloader's Error (com.downloader): why a download failed.
package com.downloader;

/**
 * This stub offers no isServerError or isConnectionError, which PRDownloader's Error has.
 */
public class Error {
    private final Exception cause;

    Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Error{" + cause + "}";
    }
}
