package test;

/**
 * Told by DownloadCompleteReceiver (kind 0) when the download it waits for has finished.
 */
public interface DownloadTracker {
    /**
     * Called when the awaited download has finished; it carries no result.
     */
    void onDownloaded();
}
