package cn.eltevia.runner.ui.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view, with its minimum scale and a timed zoom open to the crop screen.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMinScale(float value) {
        super.setMinScale(value);
    }

    public void zoomTo(float scale, float durationMs) {
        zoomTo(scale, (long) durationMs);
    }
}
