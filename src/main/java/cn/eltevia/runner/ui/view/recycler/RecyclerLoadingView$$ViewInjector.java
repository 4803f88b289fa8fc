/*
 * Binds the two child views RecyclerLoadingView needs. inject looks each one up by id in source,
 * casts it to its field's type and stores it on target, and reset clears both fields.
 */
package cn.eltevia.runner.ui.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class RecyclerLoadingView$$ViewInjector<T extends cn.eltevia.runner.ui.view.recycler.RecyclerLoadingView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when a required view is absent.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.pb_loading, "field 'mProgressBar'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
