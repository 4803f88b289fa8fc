/*
 * Lays out a title and three buttons in a row and turns taps into PlayerClickEvent posts on the
 * shared bus from VPlayerConfig. The host calls updateUI with the shown motion and
 * setTotalProgress with its one-based position. The view keeps no position of its own, so it shows
 * only what it was last told.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

/**
 * The preview's controls: the shown motion and its place, previous, next and close. Previous and
 * next are offered only where such a motion exists.
 */
public class PlayerPreviewView extends LinearLayout implements ILifecycleView, View.OnClickListener {

    private TextView mTitle;
    private Button mPrevious;
    private Button mNext;
    private Button mClose;

    public PlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        addView(mTitle);
        mPrevious = addButton(context, "上一个");
        mNext = addButton(context, "下一个");
        mClose = addButton(context, "关闭");
    }

    private Button addButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void updateUI(BasePlayerMotion motion) {
        mTitle.setText(motion.getName());
    }

    public void setTotalProgress(int current, int total) {
        // With current 1 of 3, previous is off and next is on; with 3 of 3, next is off. A single
        // motion disables both.
        mPrevious.setEnabled(current > 1);
        mNext.setEnabled(current < total);
    }

    @Override
    public void onClick(View v) {
        // Any view other than previous or next, including close, maps to 703.
        int type = v == mPrevious ? 3 : (v == mNext ? 4 : 703);
        VPlayerConfig.getBus().post(new PlayerClickEvent(type));
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
