/*
 * Draws a filled centre disc, then a full outline circle, then an arc whose sweep is the progress
 * times 360 degrees. All three use one shared Paint whose style and colour are reset before each
 * part. Colours, widths and the centre scale are set only through Builder; setProgress
 * invalidates, so each of an animator's updates redraws.
 */
package cn.eltevia.runner.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring whose coloured part shows the progress, from 0 to 1, over its outline, around a filled
 * centre. Animators drive it through its progress property.
 */
public class CircularProgressDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private int mRingWidth;
    private int mOutlineColor;
    private int mRingColor;
    private int mCenterColor;
    private float mInnerCircleScale;
    /**
     * Stored as given; 0.25 sweeps 90 degrees and 1 covers the whole ring.
     */
    private float mProgress;

    public void setProgress(float progress) {
        mProgress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = mRingWidth / 2f;
        // Insetting by half the stroke keeps the stroke inside the bounds: bounds from 0 to 100
        // with a ring width of 10 give a path from 5 to 95 and a radius of 45.
        mRingBounds.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        float radius = mRingBounds.width() / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCenterColor);
        // With a scale of 0.8 the disc radius is 36; if the scale is left unset it is 0 and the
        // disc has no size.
        canvas.drawCircle(mRingBounds.centerX(), mRingBounds.centerY(), radius * mInnerCircleScale, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(mOutlineColor);
        canvas.drawOval(mRingBounds, mPaint);
        mPaint.setColor(mRingColor);
        // -90 starts the arc at the top and a positive sweep runs clockwise; it is drawn after the
        // outline so it covers it.
        canvas.drawArc(mRingBounds, -90, 360 * mProgress, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * create returns this same instance, so setters called after create still change it.
         */
        private CircularProgressDrawable drawable = new CircularProgressDrawable();

        public Builder setRingWidth(int ringWidth) {
            drawable.mRingWidth = ringWidth;
            return this;
        }

        public Builder setOutlineColor(int color) {
            drawable.mOutlineColor = color;
            return this;
        }

        public Builder setRingColor(int color) {
            drawable.mRingColor = color;
            return this;
        }

        public Builder setCenterColor(int color) {
            drawable.mCenterColor = color;
            return this;
        }

        public Builder setInnerCircleScale(float scale) {
            drawable.mInnerCircleScale = scale;
            return this;
        }

        public CircularProgressDrawable create() {
            return drawable;
        }
    }
}
