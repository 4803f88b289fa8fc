package cn.eltevia.vplayer;

/**
 * A combo's videos are all on disk, or one failed; meanwhile the share of them downloaded.
 */
public interface DownloadCompletedCallback {
    void onProgress(float progress);

    void onSuccess();

    void onFailed(String errorMsg);
}
