/*
 * Fills the three view fields of ComboDetailAdapter.MotionHolder (a thumbnail image and two text
 * views) by looking up each id in the source and casting it to the field's type. reset sets all
 * three back to null. A missing id makes findRequiredView fail, naming the field given in the
 * string.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class ComboDetailAdapter$MotionHolder$$ViewInjector<T extends ComboDetailAdapter.MotionHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
        target.ivThumb = finder.castView(view, R.id.iv_thumb, "field 'ivThumb'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_group_count, "field 'tvGroupCount'");
        target.tvGroupCount = finder.castView(view, R.id.tv_group_count, "field 'tvGroupCount'");
    }

    @Override public void reset(T target) {
        target.ivThumb = null;
        target.tvTitle = null;
        target.tvGroupCount = null;
    }
}
