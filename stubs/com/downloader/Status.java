// Stand-in for PRDownloader's Status (com.downloader): the state of a download by its id.
package com.downloader;

/**
 * PRDownloader also has QUEUED, COMPLETED, CANCELLED and FAILED, which this stub never reports.
 */
public enum Status {
    UNKNOWN,
    RUNNING,
    PAUSED
}
