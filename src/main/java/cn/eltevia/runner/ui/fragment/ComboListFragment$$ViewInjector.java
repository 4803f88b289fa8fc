/*
 * Binds the view with id recycler_loading_view to the fragment's mRecyclerLoadingView field and
 * fails if the layout lacks it; reset sets the field back to null.
 */
package cn.eltevia.runner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class ComboListFragment$$ViewInjector<T extends cn.eltevia.runner.ui.fragment.ComboListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
    target.mRecyclerLoadingView = finder.castView(view, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerLoadingView = null;
  }
}
