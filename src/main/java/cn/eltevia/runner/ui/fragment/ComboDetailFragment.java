/*
 * Shows one combo's detail screen. The combo arrives as a parcel in the host activity's intent,
 * and its header and motions are laid out as one list. The start button either plays the combo at
 * once or downloads it first. Clicks come over the event bus: ComboClickEvent on a motion row
 * opens a preview, and ClickEvent handles start and back. VPlayer handles downloads and the player
 * screen; when the player returns a result, enough playback raises the combo's completed count and
 * opens a popup.
 */
package cn.eltevia.runner.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.common.util.NetworkUtils;
import cn.eltevia.runner.common.util.ToastUtils;
import cn.eltevia.runner.event.ClickEvent;
import cn.eltevia.runner.event.ComboClickEvent;
import cn.eltevia.runner.model.ComboHeaderModel;
import cn.eltevia.runner.model.RComboModel;
import cn.eltevia.runner.model.RMotionModel;
import cn.eltevia.runner.ui.activity.PopActivity;
import cn.eltevia.runner.ui.adapter.ComboDetailAdapter;
import cn.eltevia.runner.ui.view.ComboDetailView;
import cn.eltevia.runner.util.ComboCodeParser;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.DownloadCompletedCallback;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class ComboDetailFragment extends BaseFragment {

    @InjectView(R.id.combo_detail_view)
    ComboDetailView comboDetailView;

    private ComboDetailAdapter adapter;

    /**
     * Set once in initView from the intent; every handler below reads it, so none of them may run
     * before initView.
     */
    RComboModel combo;

    @Override
    public int getLayoutId() {
        return R.layout.combo_detail_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new ComboDetailAdapter(this);
        comboDetailView.setAdapter(adapter);

        // The key matches the extra that ComboListFragment puts when a combo row is tapped. A
        // missing extra stops the screen with IllegalStateException.
        combo= getActivity().getIntent().getParcelableExtra("extra_combo_parcel");
        if (combo == null) {
            throw new IllegalStateException("combo is null!!");
        }

        comboDetailView.setTitle(combo.getCombo().getName());

        // buildMotionList needs both the adapter and the combo, so this call must stay after both
        // are set.
        buildMotionList();
    }

    @Override
    public void registerBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        //Cancel all download task;
        VPlayer.cancelAllDownloadTask();
    }

    /**
     * 响应每个Item动作视频点击
     */
    public void onEventMainThread(ComboClickEvent comboClickEvent) {
        // While VPlayer reports a download in progress, a tap only shows a toast and no preview
        // starts.
        if (VPlayer.isDownloading()) {
            ToastUtils.show(getActivity(),getString(R.string.downloading_is_excuting));
        } else {
            // position 0 is the header, so motions start at 1
            VPlayer.startPreviewActivity(getActivity(), combo.getCombo(), combo.getCombo().getMotionList().get(comboClickEvent.getPosition() - 1).getCode());
        }
    }

    public void onEventMainThread(ClickEvent clickEvent) {
        // Other view ids are ignored.
        switch (clickEvent.getViewId()) {
            case R.id.tv_start:
                handleStartClick();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    private void handleStartClick() {

        // A combo that is already downloaded starts the player at once and also sends a GET to the
        // combo-complete URL. The listener body is empty and no error listener is passed, so
        // neither the response nor a failure changes the screen.
        if (VPlayer.checkComboDownloadCompleted(combo.getCombo().getCode())) {
            VPlayer.startPlayerActivity(this, combo.getCombo());
            String url = UrlBuilder.getComboCompleteUrl(combo.getCombo().getCode());
            NetService.get(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                }
            }, null);

        } else {
            // Only the download path needs the network. When offline it shows a toast and returns
            // before the progress bar appears.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show(getActivity(),getString(R.string.network_unavailable));
                return;
            }
            comboDetailView.setProgressVisible(true);
            VPlayer.downloadComboByCode(combo.getCombo().getCode(), new DownloadCompletedCallback() {
                @Override
                public void onProgress(float progress) {
                    comboDetailView.setProgress(progress);
                }

                @Override
                public void onSuccess() {
                    comboDetailView.setProgressVisible(false);
                    // The bar is hidden before the player starts. The fragment, not the activity,
                    // is passed here, as in the already-downloaded path, which fits the
                    // REQUEST_PLAYER check in onActivityResult.
                    VPlayer.startPlayerActivity(ComboDetailFragment.this, combo.getCombo());

                }

                @Override
                public void onFailed(String errorMsg) {
                    //Download combo failed;
                    ToastUtils.show(getActivity(),getString(R.string.download_combo_failed));
                    // On failure the bar is hidden, and tapping start again retries the download.
                    comboDetailView.setProgressVisible(false);
                }
            });
        }
    }

    /**
     * Builds the list as one header (view type 0) at position 0, followed by one row per motion
     * (view type 1) in the combo's order. Motion i therefore sits at position i + 1, which is why
     * the ComboClickEvent handler subtracts one; with three motions, positions 1 to 3 map to
     * indexes 0 to 2.
     */
    private void buildMotionList() {
        // A raw list, because it holds both ComboHeaderModel and RMotionModel items.
        List temp = new ArrayList<>();

        ComboHeaderModel headerModel = new ComboHeaderModel(combo);
        headerModel.setViewType(0);
        temp.add(headerModel);

        for (MotionViewModel motionViewModel : combo.getCombo().getMotionList()) {
            RMotionModel motionModel = new RMotionModel(motionViewModel);
            motionModel.setViewType(1);
            temp.add(motionModel);
        }
        adapter.setData(temp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK return for the player request code is handled; any other result is
        // ignored.
        if (requestCode == VPlayer.REQUEST_PLAYER && resultCode == Activity.RESULT_OK) {
            // Missing extras read as 0, and a progress of 0 never passes the 0.3 test below.
            float progress = data.getFloatExtra("extra_combo_progress", 0);
            int actualDuration = data.getIntExtra("extra_combo_duration", 0);

            // more than 30% played counts as a completed session
            if (progress > 0.3f) {
                // Example: a progress of 0.5 with a stored count of 2 stores 3 and opens the popup
                // with the played duration. A progress of exactly 0.3 changes nothing.
                int originCompletedNum = ComboCodeParser.getCompletedNum(combo.getCombo().getCode(), 1);
                ComboCodeParser.setCompletedNum(combo.getCombo().getCode(), originCompletedNum + 1);
                PopActivity.startPopComboActivity(combo.getCombo(), actualDuration);
            }
        }

    }
}
