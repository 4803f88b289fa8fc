/*
 * An empty RelativeLayout subclass with only the constructor that layout inflation calls, so it
 * can be named in layout XML.
 */
package cn.eltevia.runner.ui.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LoadingProgressBar extends RelativeLayout {
    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
