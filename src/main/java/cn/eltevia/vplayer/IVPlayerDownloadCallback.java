package cn.eltevia.vplayer;

/**
 * A batch download's course, on the main thread.
 */
public interface IVPlayerDownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(String url, float progress);

    void onDownloadSuccess();

    void onDownloadFailed(String reason);
}
