/*
 * Binds an image-message row's date, cover and title views to the holder's fields. inject finds
 * each id in the row, fails if one is absent, and casts the view to the field's type; reset sets
 * all three fields back to null.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class MessageAdapter$ImageItemHolder$$ViewInjector<T extends MessageAdapter.ImageItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvDate = null;
    target.ivCover = null;
    target.tvTitle = null;
  }
}
