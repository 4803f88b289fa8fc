/*
 * Shows a combo's motions one at a time in preview mode, with a video player and a preview panel.
 * setupUI reads the combo and the starting motion code from the activity's intent, then loads the
 * motion list in the background. When the list arrives, the starting index is found and refreshUI
 * plays that motion's video, or downloads it first and then retries. Bus click events move
 * curIndex back or forward or close the screen. Orientation changes move both views between the
 * portrait and landscape roots, and analytics events mark each demonstration and download.
 */
package cn.eltevia.vplayer.ui.fragment;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.CommonUtils;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.domain.Utils;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.domain.VPlayerDownloader;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.view.ILifecycleView;
import cn.eltevia.vplayer.ui.view.MVideoPlayer;
import cn.eltevia.vplayer.ui.view.PlayerPreviewView;
import cn.eltevia.vplayer.ui.view.PlayerStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewFragment extends VBaseFragment {

    /**
     * Both views are also returned from getLifecycleViews, so the base class forwards lifecycle
     * calls to them.
     */
    MVideoPlayer videoPlayer;
    PlayerPreviewView playerPreviewView;
    RelativeLayout mPortraitRoot;
    FrameLayout mLandscapeRoot;
    ProgressBar mProgressbar;
    /**
     * Null until the background load finishes; curIndex indexes into this list.
     */
    List<BasePlayerMotion> playerList;
    private ComboViewModel comboViewModel;
    /**
     * Code of the motion to start from, read from the intent; it is also the key for the
     * demonstration and download analytics events.
     */
    String motionCode;
    int curIndex;

    @Override
    public int getLayoutResId() {
        return R.layout.preview_layout;
    }

    @Override
    public void setupUI(View view, Bundle savedBundle) {
        videoPlayer = (MVideoPlayer) view.findViewById(R.id.video_view);
        playerPreviewView = (PlayerPreviewView) view.findViewById(R.id.player_preview);
        mPortraitRoot = (RelativeLayout) view.findViewById(R.id.portrait_root);
        mLandscapeRoot = (FrameLayout) view.findViewById(R.id.landscape_root);
        mProgressbar = (ProgressBar) view.findViewById(R.id.pb_loading);

        // The combo arrives as a Parcelable extra; without it setup fails at once.
        comboViewModel = getActivity().getIntent().getParcelableExtra("extra_combo");
        if (comboViewModel == null) throw new IllegalArgumentException("combo view model is null!!!");
        motionCode = getActivity().getIntent().getStringExtra("extra_motion_cod");

        // The load is asynchronous, so playerList is still null when setupUI returns; onResume
        // guards against that.
        loadPlayerList(comboViewModel.getCode());
    }

    @Override
    public void registerListeners() {
        // Called from the base class's onResume and undone in its onPause, so click events reach
        // this fragment only while it is resumed.
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void unregisterListeners() {
        VPlayerConfig.getBus().unregister(this);
    }

    @Override
    protected List<ILifecycleView> getLifecycleViews() {
        List<ILifecycleView> list = new ArrayList<>();
        list.add(playerPreviewView);
        list.add(videoPlayer);
        return list;
    }

    @Override
    protected void setupAfterRegesters() {
        // Runs once after the view is created. If the screen already starts in landscape, the
        // views are moved into the landscape root the same way onConfigurationChanged does it.
        if (DisplayUtils.isDirectionLandscape()) {
            DisplayUtils.hideStatusBar(getActivity());
            // The views must leave the portrait root first, because an Android view can have only
            // one parent and addView throws for a child that is still attached.
            mPortraitRoot.removeAllViews();
            mLandscapeRoot.addView(videoPlayer);
            mLandscapeRoot.addView(playerPreviewView);
            mLandscapeRoot.requestLayout();
            // Tells listeners the new orientation and which root now holds the player.
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.LANDSCAPE, mLandscapeRoot));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the list may still be loading; later resumes redraw the panel for
        // the current motion.
        if (playerList != null && !playerList.isEmpty()) {
            playerPreviewView.updateUI(playerList.get(curIndex));
        }
        videoPlayer.resumeVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the demonstration event that onPostExecute began, keyed by motionCode.
        VPlayer.getAnalytics().onKVEventEnd(getActivity(), "DemonstrationTraining", motionCode);
    }

    private void loadPlayerList(final String comboCode) {
        CommonUtils.executeAsyncTask(new AsyncTask<Void, Void, List<BasePlayerMotion>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<BasePlayerMotion> doInBackground(Void... voids) {
                // Runs off the main thread; ViewModelGenerater builds the playable motions for the
                // combo.
                return ViewModelGenerater.generatePreviewPlayerList(comboCode);
            }

            @Override
            protected void onPostExecute(List<BasePlayerMotion> list) {
                super.onPostExecute(list);
                // Runs on the main thread. A screen already left shows nothing. A null or empty
                // list throws here instead of showing an empty player.
                if (getActivity() == null) {
                    return;
                }
                if (list != null && !list.isEmpty()) {
                    // Example: for motions with codes A, B and C and motionCode B, curIndex
                    // becomes 1. playerList is assigned before refreshUI, which reads its size for
                    // the progress display.
                    curIndex = findMotionIndex(list, motionCode);
                    playerList = list;
                    PlayerStatus.setStatus(PlayerStatus.PREVIEW);
                    refreshUI(list.get(curIndex));
                    Map<String, String> map = new ArrayMap<>();
                    map.put("comboCode", comboCode);
                    map.put("motionCode", motionCode);
                    map.put("app", getActivity().getPackageName());
                    VPlayer.getAnalytics().onKVEventBegin(getActivity(), "DemonstrationTraining", map, motionCode);
                } else {
                    throw new IllegalStateException("comboCode is wrong : " + comboCode + " has not downloaded!!");
                }

            }
        });

    }

    /**
     * Returns the first index whose code equals the given one; the match is exact, using equals.
     */
    final int findMotionIndex(List<BasePlayerMotion> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                return i;
            }
        }

        // 未找到对应动作时从第一个动作开始
        return 0;
    }

    protected void refreshUI(BasePlayerMotion motionModel) {
        // 视频已存在则直接播放并刷新预览,否则先下载
        PlayerStatus.setStatus(PlayerStatus.PREVIEW);
        // The local file decides the branch. On the download path nothing plays until
        // onDownloadSuccess calls refreshUI again.
        File file = new File(motionModel.getVideoPath());
        if (file.exists()) {
            videoPlayer.playVideo(motionModel);
            playerPreviewView.updateUI(motionModel);
            videoPlayer.setStatus(PlayerStatus.getStatus());
            // Progress is shown one-based: index 0 of a 5-motion list displays as 1 of 5.
            videoPlayer.setProgress(curIndex + 1, playerList.size());
            playerPreviewView.setTotalProgress(curIndex + 1, playerList.size());
        } else {
            downloadVideo(motionModel.getVideoUrl());
        }
    }

    /**
     * Event types: 3 steps back one motion, 4 steps forward one, and 703 closes the activity; any
     * other type is ignored. Each step ends the current demonstration event before the new motion
     * loads.
     */
    public void onEventMainThread(PlayerClickEvent playerClickEvent) {
        switch (playerClickEvent.getType()) {
            case 3: {
                VPlayer.getAnalytics().onKVEventEnd(getActivity(), "DemonstrationTraining", motionCode);
                curIndex--;
                BasePlayerMotion currentMotion = playerList.get(curIndex);
                refreshUI(currentMotion);
            }
            break;
            case 4: {
                VPlayer.getAnalytics().onKVEventEnd(getActivity(), "DemonstrationTraining", motionCode);
                curIndex++;
                BasePlayerMotion currentMotion = playerList.get(curIndex);
                refreshUI(currentMotion);
            }
            break;
            case 703:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DisplayUtils.isDirectionLandscape()) {
            DisplayUtils.hideStatusBar(getActivity());
            mPortraitRoot.removeAllViews();
            mLandscapeRoot.addView(videoPlayer);
            mLandscapeRoot.addView(playerPreviewView);
            mLandscapeRoot.requestLayout();
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.LANDSCAPE, mLandscapeRoot));
        } else {
            DisplayUtils.showStatusBar(getActivity());
            mLandscapeRoot.removeAllViews();
            // In portrait, the portrait root goes back inside the landscape root, and the player
            // and panel are re-added into it.
            mLandscapeRoot.addView(mPortraitRoot);
            mPortraitRoot.addView(videoPlayer);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The panel is placed below the player, found by the player's view id, and fills the
            // remaining space.
            param.addRule(RelativeLayout.BELOW, videoPlayer.getId());

            mPortraitRoot.addView(playerPreviewView, param);
            mPortraitRoot.requestLayout();
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.PORTRAIT, mPortraitRoot));
        }
        // Playback resumes after the views have been detached and re-attached.
        videoPlayer.resumeVideo();
    }

    /**
     * The offline toast only informs the user; the download is still started after it.
     */
    private void downloadVideo(String url) {
        if (!Utils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
        List<String> list = new ArrayList<>();
        list.add(url);
        // A new downloader is used for each call, with a batch of one URL. The callbacks switch
        // between the content and the progress bar.
        new VPlayerDownloader().batchDownload(list, new IVPlayerDownloadCallback() {
            @Override
            public void onDownloadStart() {
                // Hides the portrait content and shows the spinner while the file downloads.
                mPortraitRoot.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.VISIBLE);
                Map<String, String> map = new ArrayMap<>();
                map.put("status", String.valueOf(Utils.getNetWorkType(getActivity())));
                map.put("motionCode", motionCode);
                VPlayer.getAnalytics().onKVEventBegin(getActivity(), "DownloadMotion", map, motionCode);
            }

            @Override
            public void onDownloadProgress(String url, float progress) {
            }

            @Override
            public void onDownloadSuccess() {
                mPortraitRoot.setVisibility(View.VISIBLE);
                mProgressbar.setVisibility(View.GONE);
                // Runs refreshUI again for the motion at curIndex as it stands now. If that
                // motion's file exists it plays; otherwise another download starts.
                refreshUI(playerList.get(curIndex));
                VPlayer.getAnalytics().onKVEventEnd(getActivity(), "DownloadMotion", motionCode);
            }

            @Override
            public void onDownloadFailed(String reason) {
                mPortraitRoot.setVisibility(View.VISIBLE);
                mProgressbar.setVisibility(View.GONE);
                // Uses the application context, so showing the toast does not depend on the
                // fragment's activity.
                Toast.makeText(VPlayerConfig.getAppContext(), R.string.download_combo_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
