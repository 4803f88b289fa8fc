/*
 * Connects the four view fields of ComboListAdapter.ComboHolder to their ids: the thumbnail,
 * title, duration and participant text. Each lookup uses findRequiredView, which fails with the
 * quoted field name if the id is not found, and castView then converts the view to the field's
 * type. reset nulls all four, so the holder no longer refers to the views.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class ComboListAdapter$ComboHolder$$ViewInjector<T extends ComboListAdapter.ComboHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumbnail'");
        target.ivThumbnail = finder.castView(view, R.id.iv_thumb, "field 'ivThumbnail'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tv_participant, "field 'tvPaticipant'");
        target.tvPaticipant = finder.castView(view, R.id.tv_participant, "field 'tvPaticipant'");
    }

    @Override public void reset(T target) {
        target.ivThumbnail = null;
        target.tvTitle = null;
        target.tvDuration = null;
        target.tvPaticipant = null;
    }
}
