/*
 * Wraps the fetch, download and screen-launch classes behind static calls. asyncFetchAgendas runs
 * a VPlayerFetcher, flattens the agendas it returns into RComboModel objects and posts the outcome
 * to the main thread. The download calls build the list of missing video URLs from the combo's
 * preview motions, then hand that list to one static VPlayerDownloader. isDownloading and
 * cancelAllDownloadTask act on that same downloader, so they only see the download most recently
 * started through downloadComboByCode.
 */
package cn.eltevia.vplayer;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.eltevia.runner.model.RComboModel;
import cn.eltevia.vplayer.common.VPlayerAnalytics;
import cn.eltevia.vplayer.common.thread.ThreadPool;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.domain.VPlayerDownloader;
import cn.eltevia.vplayer.domain.VPlayerFetcher;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The library's facade: fetching the plan, downloading a combo's videos and starting the preview
 * and player screens.
 */
public class VPlayer {

    /**
     * Request code that startPlayerActivity passes to startActivityForResult, so the calling
     * fragment can match the player's result in onActivityResult.
     */
    public static final int REQUEST_PLAYER = 10001;

    /**
     * One analytics instance for the whole process, handed out by getAnalytics.
     */
    private static final VPlayerAnalytics sAnalytics = new VPlayerAnalytics();

    /**
     * The combo download that runs, if any.
     */
    private static VPlayerDownloader sComboDownloader;

    public static VPlayerAnalytics getAnalytics() {
        return sAnalytics;
    }

    /**
     * Syncs the plan with the server and hands every combo of the stored agendas to the callback.
     */
    public static void asyncFetchAgendas(VPlayerParams params, final VPlayerFetchAgendaCallback callback) {
        // check() starts the sync, and the anonymous IVPlayerCallback receives its outcome on a
        // background thread.
        new VPlayerFetcher(new IVPlayerCallback() {
            @Override
            public void onResult(int code, List<AgendaViewModel> agendas) {
                // The result code is not checked, so cached (0) and freshly stored (1) agendas are
                // handled alike. Combos are listed agenda by agenda in the order given, and an
                // empty agenda list still reaches onSuccess as an empty list.
                final List<RComboModel> list = new ArrayList<>();
                for (AgendaViewModel agenda : agendas) {
                    for (ComboViewModel combo : agenda.getComboViewModels()) {
                        list.add(new RComboModel(combo));
                    }
                }
                // The fetcher answers off the main thread, so both outcomes are posted back to it
                // before the host callback runs.
                ThreadPool.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(list);
                    }
                });
            }

            @Override
            public void onFailed(final int code) {
                ThreadPool.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The numeric code becomes part of the text: -1 gives "fetch failed : -1".
                        callback.onError("fetch failed : " + code);
                    }
                });
            }
        }, params).check();
    }

    /**
     * Preview mode is started with a plain startActivity and carries the motion code to show; no
     * result is expected.
     */
    public static void startPreviewActivity(Activity activity, ComboViewModel combo, String motionCode) {
        Intent intent = new Intent(activity, VPlayerActivity.class);
        intent.putExtra("extra_is_previewmode", true);
        intent.putExtra("extra_combo", combo);
        intent.putExtra("extra_motion_cod", motionCode);
        activity.startActivity(intent);
    }

    /**
     * Launching through the fragment sends the player's result to that fragment with
     * REQUEST_PLAYER.
     */
    public static void startPlayerActivity(Fragment fragment, ComboViewModel combo) {
        Intent intent = new Intent(fragment.getActivity(), VPlayerActivity.class);
        intent.putExtra("extra_is_previewmode", false);
        intent.putExtra("extra_combo", combo);
        fragment.startActivityForResult(intent, REQUEST_PLAYER);
    }

    /**
     * Whether every motion video of the combo is on disk.
     */
    public static boolean checkComboDownloadCompleted(String comboCode) {
        return getMissingVideoUrls(comboCode).isEmpty();
    }

    /**
     * The LinkedHashSet drops URLs that several motions share while keeping first-seen order. For
     * example, motions with URLs a, b, a where none is on disk give [a, b].
     */
    private static List<String> getMissingVideoUrls(String comboCode) {
        Set<String> urls = new LinkedHashSet<>();
        for (BasePlayerMotion motion : ViewModelGenerater.generatePreviewPlayerList(comboCode)) {
            if (!DownloadUtils.hasUrlDownloaded(motion.getVideoUrl())) {
                urls.add(motion.getVideoUrl());
            }
        }
        return new ArrayList<>(urls);
    }

    /**
     * Downloads the combo's videos that are not on disk yet.
     */
    public static void downloadComboByCode(String comboCode, final DownloadCompletedCallback callback) {
        // Each call replaces the stored downloader, so later isDownloading and
        // cancelAllDownloadTask calls refer to this one.
        sComboDownloader = new VPlayerDownloader();
        sComboDownloader.batchDownload(getMissingVideoUrls(comboCode), new IVPlayerDownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(String url, float progress) {
                // The URL is dropped; only the progress value reaches the host callback.
                callback.onProgress(progress);
            }

            @Override
            public void onDownloadSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onDownloadFailed(String reason) {
                callback.onFailed(reason);
            }
        });
    }

    public static boolean isDownloading() {
        // False before any download has been started.
        return sComboDownloader != null && sComboDownloader.isDownloading();
    }

    public static void cancelAllDownloadTask() {
        if (sComboDownloader != null) {
            sComboDownloader.cancelAll();
        }
    }
}
