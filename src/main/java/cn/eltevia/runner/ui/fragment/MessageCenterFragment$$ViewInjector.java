/*
 * Binds the message center's recycler view, refresh layout and title bar to the fragment's fields
 * by id, failing on any view that is missing. reset sets all three fields back to null.
 */
package cn.eltevia.runner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class MessageCenterFragment$$ViewInjector<T extends cn.eltevia.runner.ui.fragment.MessageCenterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeader'");
    target.titleHeader = finder.castView(view, R.id.title_bar, "field 'titleHeader'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.titleHeader = null;
  }
}
