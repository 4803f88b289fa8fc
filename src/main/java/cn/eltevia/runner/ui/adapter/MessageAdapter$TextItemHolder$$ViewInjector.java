/*
 * Binds a text-message row's date, title, content and detail views to the holder's fields. inject
 * finds each id in the row, fails if one is absent, and casts the view to the field's type; reset
 * sets all four fields back to null. The date and title ids are the same ones the image row binds.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class MessageAdapter$TextItemHolder$$ViewInjector<T extends MessageAdapter.TextItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
  }

  @Override public void reset(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlDetail = null;
  }
}
