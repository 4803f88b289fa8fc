/*
 * Draws a white 4 pixel outline along the view's edges.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame: a rectangle drawn around the view's bounds.
 */
public class RectangleView extends View {

    private final Paint mPaint = new Paint();

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by 2 keeps all 4 pixels inside: a 100
        // pixel wide view gets lines at 2 and 98.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, mPaint);
    }
}
