/*
 * A frame holding a list and a progress bar that turns reaching the list's bottom into page
 * requests. After inflation the views are bound and a vertical layout manager is set. A
 * LoadMoreMonitor sharing that manager is then added as a scroll listener, with this view as its
 * callback. Each page request is posted on the app event bus as a PageLoadEvent carrying only the
 * page number.
 */
package cn.eltevia.runner.ui.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.event.PageLoadEvent;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.ui.adapter.RecyclerAdapter;
import cn.eltevia.runner.ui.view.PaddingItemDecoration;

/**
 * 一个可以自动load更多 recyclerview, 并且提供了loading Progress
 */
public class RecyclerLoadingView extends FrameLayout implements LoadMoreMonitor.ILoadMoreListener {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.pb_loading)
    ProgressBar mProgressBar;

    LinearLayoutManager mLayoutManager;
    LoadMoreMonitor mLoadMoreMonitor;

    public RecyclerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must come first, because initRecyclerView uses mRecyclerView, which is null
        // until bound.
        ButterKnife.inject(this);

        initRecyclerView();
    }

    /**
     * loading container 显示 progressbar
     */
    public void progressVisible(boolean visible) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        mProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The monitor reads its positions from this same layout manager instance, so a layout
        // manager set on the list later would not be the one it reads.
        mLoadMoreMonitor = new LoadMoreMonitor(this, mLayoutManager);
        mRecyclerView.addOnScrollListener(mLoadMoreMonitor);
    }

    /**
     * Extra listeners run alongside the load-more monitor, which stays attached.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void removeScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.removeOnScrollListener(listener);
    }

    /**
     * Each call adds another decoration, and earlier ones stay.
     */
    public void setDividerPadding(int padding) {
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(padding));
    }

    /**
     * recyclerview 绑定 adapter
     */
    public void setAdapter(RecyclerAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException(" adapter is null!!");
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadMore(int curPage) {
        DebugLog.i("RunnerDebug", "loadMore page : " + curPage);

        // Only the page number is posted. The monitor stays LOADING, requesting nothing further,
        // until the page's handler calls setLoadFinished.
        AppContext.getEventBus().post(new PageLoadEvent(curPage));
    }

    /**
     * The page asked for is in: the next bottom scroll asks for another.
     */
    public void setLoadFinished() {
        mLoadMoreMonitor.setLoadFinished();
    }
}
