/*
 * Downloads a batch of URLs through the system DownloadManager and reports to a callback.
 * startDownloader registers the completion receiver, resets the batch state and enqueues each file
 * not yet on disk. The receiver matches each completion broadcast against downloadIds, counts
 * successes and failures, and unregisters itself once the batch is over. downloadIds, downloadUrls
 * and downloadedCount are shared by startDownloader, cancelAll and the receiver, so a new batch
 * replaces the previous batch's state.
 */
package cn.eltevia.vplayer.common.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.debug.VLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * <P>
 * 处理下载管理
 * </P>
 */
public class DownloadHandler {

    private final static String TAG = "DownloadHandler";

    /**
     * One filter shared by all instances, so only completion broadcasts reach the receiver.
     */
    private static IntentFilter sDownloadAction = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

    /**
     * Maps the id of each download this handler enqueued, and has not yet seen finish, to its URL.
     * isDownloading reports whether it is empty.
     */
    private Map<Long, String> downloadIds = new ArrayMap<>();

    /**
     * The whole batch, files already on disk included. Its size is the total used for progress.
     */
    private Collection<String> downloadUrls = new ArrayList<>();

    /**
     * Files done in this batch: those found on disk plus successful downloads.
     */
    private int downloadedCount = 0;

    private DownloadManager mDownloadManager;

    private DownloadCompleteReceiver mReceiver;

    private IVPlayerDownloadCallback mDownloadCalllback;

    /**
     * The receiver is made once here and registered again for each batch.
     */
    public DownloadHandler() {

        mDownloadManager = (DownloadManager) VPlayerConfig.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        mReceiver = new DownloadCompleteReceiver();
    }

    /**
     * 开始下载任务, 整组下载一次性全部开始
     */
    public void startDownloader(Collection<String> downloadUrls, IVPlayerDownloadCallback callback) {
        // The receiver is unregistered once the batch is over: every URL done, the last download
        // of a failed batch back, or cancelAll.
        VPlayerConfig.getAppContext().registerReceiver(mReceiver, sDownloadAction);

        mDownloadCalllback = callback;

        // Reset before enqueuing, because the receiver counts against these and a previous batch
        // would otherwise carry into the totals.
        downloadedCount = 0;
        downloadIds.clear();
        this.downloadUrls.clear();
        this.downloadUrls.addAll(downloadUrls);

        if (mDownloadCalllback != null) {
            mDownloadCalllback.onDownloadStart();
        }

        // 开始下载
        for (String url : this.downloadUrls) {
            // Files already on disk are skipped and counted as done. Example: 4 URLs with 1
            // present report progress 2/4, 3/4, 4/4.
            if (!DownloadUtils.hasUrlDownloaded(url)) {
                downloadFile(VPlayerConfig.getAppContext(), url, DownloadUtils.convertUrlToDownloadDstName(url), false);
            } else {
                downloadedCount++;
            }
        }
    }

    public void cancelAll() {
        // Removes each queued download from the system manager, then forgets the ids so
        // isDownloading returns false. A batch still in flight lets its receiver go.
        if (isDownloading()) {
            unregisterDownloadReceiver();
        }
        // The ids are read here before being cleared, since the system manager needs them to drop
        // the downloads.
        for (long id : downloadIds.keySet()) {
            mDownloadManager.remove(id);
        }
        downloadUrls.clear();
        downloadIds.clear();
        downloadedCount = 0;
    }

    public boolean isDownloading() {
        return !downloadIds.isEmpty();
    }

    /**
     * 反注册downloadreceiver, 整组下载结束(全部完成、失败或取消)后调用
     */
    private void unregisterDownloadReceiver() {
        if (mReceiver != null) {
            VPlayerConfig.getAppContext().unregisterReceiver(mReceiver);
        }

        mDownloadCalllback = null;
    }

    /**
     * Enqueues one file and returns its id, or -1 when the URL is already in flight.
     * startDownloader ignores the result and passes local as false, which hides the system
     * notification.
     */
    private long downloadFile(Context context, String downUrl, String fileName, boolean local) {
        if (TextUtils.isEmpty(downUrl) || TextUtils.isEmpty(fileName)) {
            throw new RuntimeException(" downloadurl : " + downUrl + " destFile : " + fileName);
        }

        // 判断当前下载队列中是否已有url之后才可以往下载队列中增加任务
        if (!downloadIds.values().contains(downUrl)) {
            DownloadUtils.createDownloadDirIfNeed();

            // The request uses the trimmed URL, but the untrimmed form is what downloadIds stores
            // and what the check above compares.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl.trim()));
            request.setTitle(fileName);
            // fileName already carries the download/ prefix, so the file lands at the path
            // hasUrlDownloaded checks. createDownloadDirIfNeed made that folder just before.
            request.setDestinationInExternalFilesDir(context, null, fileName);
            if (!local) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            }
            long id = mDownloadManager.enqueue(request);
            VLog.i(TAG, " downloadFile id : " + id + " url : " + downUrl);

            downloadIds.put(id, downUrl);
            return id;
        } else {
            VLog.i(TAG, "url : " + downUrl + " is downloading..");
        }
        return -1;
    }

    /**
     * Inner class, so it reads and changes the handler's batch state directly.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        private DownloadCompleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();

            // -1 marks a broadcast without an id extra. Like another handler's download, it is
            // not one this handler enqueued.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (!downloadIds.containsKey(downloadId)) {
                return;
            }

            query.setFilterById(downloadId);
            // With no row for the id nothing is reported, and the cursor is still closed below.
            Cursor cursor = mDownloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    VLog.i(TAG, "download onReceive status : " + downloadStatus);

                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        String url = downloadIds.remove(downloadId);
                        downloadedCount++;
                        if (mDownloadCalllback != null) {
                            // The cast avoids integer division: with 4 URLs the first success
                            // reports 1/4 = 0.25 instead of 0.
                            mDownloadCalllback.onDownloadProgress(url, (float)downloadedCount / downloadUrls.size());
                        }

                        if (downloadedCount == downloadUrls.size()) {
                            if (mDownloadCalllback != null) {
                                mDownloadCalllback.onDownloadSuccess();
                            }

                            // 下载成功后反注册receiver
                            unregisterDownloadReceiver();
                        }
                   } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        // The id is removed without being counted, so downloadedCount can no
                        // longer reach the batch total.
                        int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                        VLog.i(TAG, "download failed reason : " + reason);
                        String failedUrl = downloadIds.remove(downloadId);
                        if (mDownloadCalllback != null) {
                            mDownloadCalllback.onDownloadFailed(failedUrl);
                        }
                    }
                    // A failed batch is over once its last download is back.
                    if (downloadIds.isEmpty() && downloadedCount < downloadUrls.size()) {
                        // Example: 3 URLs, 2 succeed and 1 fails. When the last one is back the
                        // ids are empty and 2 < 3, so the receiver goes. On full success the count
                        // equals the total, and the branch above has already unregistered it.
                        unregisterDownloadReceiver();
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
