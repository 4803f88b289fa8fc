/*
 * Builds a horizontal bar in code, in the order back, title, camera, share and setting. Only back
 * has a click handler, which posts GeneralEvent 2001 on the app bus. The setters return the header
 * so a screen can chain its title and button visibility.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.GeneralEvent;

/**
 * A screen's title bar: back (posts GeneralEvent 2001), the title, and camera, share and setting
 * buttons that a screen may hide.
 */
public class TitleHeader extends LinearLayout {

    private TextView mTitle;
    private Button mCamera;
    private Button mShare;
    private Button mSetting;

    public TitleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = addButton(context, "返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getEventBus().post(new GeneralEvent(2001));
            }
        });
        mTitle = new TextView(context);
        // Width 0 with weight 1 gives the title all the space the buttons leave, pushing the three
        // action buttons to the right end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCamera = addButton(context, "拍照");
        mShare = addButton(context, "分享");
        mSetting = addButton(context, "设置");
    }

    private Button addButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        addView(button);
        // Each button is appended, so the order of calls fixes its place in the row.
        return button;
    }

    public TitleHeader setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public TitleHeader cameraVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button frees its space for the title.
        mCamera.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleHeader shareVisible(boolean visible) {
        mShare.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleHeader settingVisible(boolean visible) {
        mSetting.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
