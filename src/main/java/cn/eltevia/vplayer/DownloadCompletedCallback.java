package cn.eltevia.vplayer;

/**
 * A combo's videos are all on disk, or one failed.
 */
public interface DownloadCompletedCallback {
    void onSuccess();

    void onFailed(String errorMsg);
}
