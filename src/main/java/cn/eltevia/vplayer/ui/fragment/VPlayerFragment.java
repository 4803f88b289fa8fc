/*
 * Runs a combo as a training session. setupUI loads the combo's motions through
 * ViewModelGenerater, marks the shared PlayerStatus as training and starts the first video. Each
 * completed video moves curIndex on and plays the next one. After the last video, or when close is
 * pressed, finishTraining reports progress and elapsed time to the calling activity.
 */
package cn.eltevia.vplayer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.view.ILifecycleView;
import cn.eltevia.vplayer.ui.view.MVideoPlayer;
import cn.eltevia.vplayer.ui.view.PlayerStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the combo's motions in turn. When the last one ends or close is pressed, the screen returns
 * RESULT_OK with the share of motions played and the seconds trained.
 */
public class VPlayerFragment extends VBaseFragment implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    MVideoPlayer videoPlayer;
    List<BasePlayerMotion> playerList;
    int curIndex;
    long startTime;

    @Override
    public int getLayoutResId() {
        return R.layout.player_layout;
    }

    @Override
    public void setupUI(View view, Bundle savedBundle) {
        videoPlayer = (MVideoPlayer) view.findViewById(R.id.video_view);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        ComboViewModel combo = getActivity().getIntent().getParcelableExtra("extra_combo");
        // The screen cannot run without a combo in its intent, so it fails at once.
        if (combo == null) throw new IllegalArgumentException("combo view model is null!!!");
        playerList = ViewModelGenerater.generatePreviewPlayerList(combo.getCode());

        videoPlayer.setOnCompletionListener(this);
        // Set before play(), which copies the shared status into the player. Training status keeps
        // the video from looping, so completion events go on arriving.
        PlayerStatus.setStatus(PlayerStatus.TRAINING);
        startTime = SystemClock.elapsedRealtime();
        play();
    }

    private void play() {
        videoPlayer.setStatus(PlayerStatus.getStatus());
        // playerList.get throws IndexOutOfBoundsException when the combo has no stored motions.
        videoPlayer.playVideo(playerList.get(curIndex));
        // Shown one-based: the first of five motions reads 1/5.
        videoPlayer.setProgress(curIndex + 1, playerList.size());
    }

    @Override
    public void registerListeners() {
    }

    @Override
    public void unregisterListeners() {
    }

    @Override
    protected List<ILifecycleView> getLifecycleViews() {
        List<ILifecycleView> list = new ArrayList<>();
        list.add(videoPlayer);
        return list;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        curIndex++;
        if (curIndex < playerList.size()) {
            play();
        } else {
            finishTraining();
        }
    }

    @Override
    public void onClick(View v) {
        finishTraining();
    }

    private void finishTraining() {
        Intent data = new Intent();
        // Share of motions completed. Closing during the third of five gives 2/5 = 0.4, and
        // finishing all five gives 1.0.
        data.putExtra("extra_combo_progress", (float) curIndex / playerList.size());
        // Whole seconds since setupUI, truncated: 95.8 s elapsed gives 95.
        data.putExtra("extra_combo_duration", (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
