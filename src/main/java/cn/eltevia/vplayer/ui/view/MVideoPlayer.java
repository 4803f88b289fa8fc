/*
 * Stacks a VideoView with a progress label in its top end corner and lets the hosting fragment
 * drive it. The fragment sets a status and then a motion to play. When the video is prepared, the
 * stored status decides whether it loops. The lifecycle calls pause the video on pause, restart it
 * on resume and release the player on destroy.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.eltevia.vplayer.model.player.BasePlayerMotion;

/**
 * Plays a motion's video from its local file, with the motion's place in the combo over it.
 */
public class MVideoPlayer extends FrameLayout implements ILifecycleView {

    private VideoView mVideoView;
    private TextView mProgress;
    /**
     * Read only when a video finishes preparing, so setStatus must come before playVideo to affect
     * that video.
     */
    private int mStatus = PlayerStatus.TRAINING;

    public MVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mProgress = new TextView(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A looping MediaPlayer does not report completion, so in preview the player stays
                // on one motion and any completion listener stays silent.
                mp.setLooping(mStatus == PlayerStatus.PREVIEW);
            }
        });
    }

    public void playVideo(BasePlayerMotion motion) {
        mVideoView.setVideoPath(motion.getVideoPath());
        mVideoView.start();
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setProgress(int current, int total) {
        mProgress.setText(current + "/" + total);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }

    public void resumeVideo() {
        // Starts the video only when it is not already playing.
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        resumeVideo();
    }

    @Override
    public void onPause() {
        mVideoView.pause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        mVideoView.stopPlayback();
    }
}
