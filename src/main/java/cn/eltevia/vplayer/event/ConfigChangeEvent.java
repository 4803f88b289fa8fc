package cn.eltevia.vplayer.event;

import android.view.View;

/**
 * The player turned to landscape or portrait; root now holds the video and its controls.
 */
public class ConfigChangeEvent {
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;

    private int orientation;
    private View root;

    public ConfigChangeEvent(int orientation, View root) {
        this.orientation = orientation;
        this.root = root;
    }
}
