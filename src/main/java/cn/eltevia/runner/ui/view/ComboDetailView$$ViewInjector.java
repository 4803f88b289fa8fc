/*
 * Binds the seven views a ComboDetailView needs: each id is looked up in source, cast to the
 * field's type and stored on target, and reset nulls the same seven fields. The direct field
 * writes require them to be non-private and in this package.
 */
package cn.eltevia.runner.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;
import cn.eltevia.runner.ui.view.recycler.RecyclerLoadingView;

public class ComboDetailView$$ViewInjector<T extends ComboDetailView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id or a view of another type makes inject throw with the
    // quoted field description, and the fields after the failing one stay unset.
    view = finder.findRequiredView(source, R.id.recycler_loading_view, "field 'recyclerLoadingView'");
    target.recyclerLoadingView = finder.castView(view, R.id.recycler_loading_view, "field 'recyclerLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStartView'");
    target.tvStartView = finder.castView(view, R.id.tv_start, "field 'tvStartView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress_view, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
  }

  /**
   * Afterwards the target holds no references to these views until inject runs again.
   */
  @Override public void reset(T target) {
    target.recyclerLoadingView = null;
    target.tvStartView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.progressView = null;
    target.progressBar = null;
    target.ivTitleBg = null;
  }
}
