/*
 * Gives every RecyclerView item an offset of the given pixels at its bottom only, the last item
 * included, so rows are separated by that gap.
 */
package cn.eltevia.runner.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space below each row.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mPadding;

    public PaddingItemDecoration(int padding) {
        this.mPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mPadding);
    }
}
