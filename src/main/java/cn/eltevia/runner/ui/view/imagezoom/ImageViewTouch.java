package cn.eltevia.runner.ui.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view, with its minimum scale and a timed zoom open to the crop screen.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    private float mMinScale = -1f;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The given scale stays the minimum over the library's own, which a new bitmap or layout puts
     * back; the library's layout and touch end zoom up to it, and the maximum never falls below it.
     */
    @Override
    public void setMinScale(float value) {
        mMinScale = value;
    }

    @Override
    public float getMinScale() {
        return mMinScale > 0 ? mMinScale : super.getMinScale();
    }

    @Override
    public float getMaxScale() {
        return Math.max(super.getMaxScale(), getMinScale());
    }

    public void zoomTo(float scale, float durationMs) {
        zoomTo(scale, (long) durationMs);
    }
}
