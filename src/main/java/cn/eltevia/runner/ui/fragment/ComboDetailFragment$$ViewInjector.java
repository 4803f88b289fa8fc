/*
 * Binds the view with id combo_detail_view to the fragment's comboDetailView field and fails if
 * the layout lacks it; reset sets the field back to null.
 */
package cn.eltevia.runner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class ComboDetailFragment$$ViewInjector<T extends cn.eltevia.runner.ui.fragment.ComboDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.combo_detail_view, "field 'comboDetailView'");
    target.comboDetailView = finder.castView(view, R.id.combo_detail_view, "field 'comboDetailView'");
  }

  @Override public void reset(T target) {
    target.comboDetailView = null;
  }
}
