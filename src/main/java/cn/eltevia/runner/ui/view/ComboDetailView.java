/*
 * Holds a scrolling list, a title, a back button, a start button and a progress area. Both buttons
 * post a ClickEvent carrying their view id to the app event bus. Scrolling the list fades in a
 * title background image, and setProgressVisible switches between the start button and the
 * progress area.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.ClickEvent;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.runner.ui.adapter.RecyclerAdapter;
import cn.eltevia.runner.ui.view.recycler.RecyclerLoadingView;

public class ComboDetailView extends FrameLayout implements View.OnClickListener{
    @InjectView(R.id.recycler_loading_view)
    RecyclerLoadingView recyclerLoadingView;
    @InjectView(R.id.tv_start)
    TextView tvStartView;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.progress_view)
    FrameLayout progressView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.iv_title_bg)
    ImageView ivTitleBg;

    /**
     * Sum of the vertical scroll deltas seen since the listener was added; it is never reset, and
     * it falls again when the list scrolls back up.
     */
    private float lastY = 0;

    public ComboDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        recyclerLoadingView.setDividerPadding(2);
        // Matches setProgress, which scales a fraction from 0 to 1 to whole percent.
        progressBar.setMax(100);
        tvStartView.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        recyclerLoadingView.addOnScrollListener(new ScrollListener());
    }

    public void setAdapter(RecyclerAdapter adapter) {
        recyclerLoadingView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setProgress(float progress) {
        // The cast truncates: 0.375 becomes 37, and 0.999 becomes 99.
        progressBar.setProgress((int) (progress * 100));
    }

    public void setProgressVisible(boolean isVisible) {
        // INVISIBLE keeps the hidden view's space, so the layout does not shift, and exactly one
        // of the two views is visible.
        progressView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        tvStartView.setVisibility(!isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // tvStartView and ivBack both end up here, and listeners on the bus tell them apart by the
        // id.
        AppContext.getEventBus().post(new ClickEvent(view.getId()));
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastY += dy;
            // fade the title background in over the first 56dp of scrolling
            float alpha = lastY / DisplayUtils.dip2px(getContext(), 56.0F);
            ivTitleBg.setAlpha(alpha);
        }
    }
}
