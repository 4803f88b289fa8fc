/*
 * Watches a list's scrolling and asks its listener for the next page once the last item is on
 * screen. A request moves the state to LOADING, and scroll events are ignored until
 * setLoadFinished moves it to FINISHED. FINISHED is treated like IDLE, so a later bottom scroll
 * asks again.
 */
package cn.eltevia.runner.ui.view.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 监听recycler view scroll, 以实现load more功能
 */
public class LoadMoreMonitor extends RecyclerView.OnScrollListener {

    private ILoadMoreListener mLoadListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last page asked for, package-private. It is raised just before each request, so from 0 the
     * first request is page 1.
     */
    int mCurPage = 0;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private ScrollState mState = ScrollState.IDLE;

    /**
     * 滚动触底后需要load更多的回调接口
     */
    public interface ILoadMoreListener {
        void loadMore(int page);
    }

    public LoadMoreMonitor(ILoadMoreListener loadListener, LinearLayoutManager linearLayoutManager) {
        this.mLoadListener = loadListener;
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * 重设onLoadMore 的起始页
     * 一般用于刷新时
     */
    public void resetCurrentPage(int pageNumber) {
        this.mCurPage = pageNumber;
    }

    /**
     * 重设加载状态为FINISHED
     * 一般显示load更多完毕后
     */
    public void setLoadFinished() {
        mState = ScrollState.FINISHED;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mState == ScrollState.LOADING) {
            return;
        }

        // Example: first visible position 15 with 5 attached children over 20 items gives 15 + 5
        // >= 20, so page mCurPage + 1 is asked for. The zero checks keep an empty list from
        // firing.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // 滚动到底部时加载下一页
        if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0 && recyclerView.getChildCount() > 0) {
            mState = ScrollState.LOADING;
            mLoadListener.loadMore(++mCurPage);
        }
    }

    /**
     * 当前的加载状态
     */
    enum ScrollState {
        IDLE,
        LOADING,
        FINISHED,
    }
}
