/*
 * Wraps one DownloadHandler so that callers can start a batch of url downloads, ask whether one is
 * still running and cancel them all, with each call passed straight to that handler.
 */
package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.common.util.DownloadHandler;

import java.util.List;

/**
 * Downloads a batch of files through the system's DownloadManager.
 */
public class VPlayerDownloader {

    private DownloadHandler mHandler = new DownloadHandler();

    public void batchDownload(List<String> urls, IVPlayerDownloadCallback callback) {
        mHandler.startDownloader(urls, callback);
    }

    public boolean isDownloading() {
        return mHandler.isDownloading();
    }

    public void cancelAll() {
        mHandler.cancelAll();
    }
}
