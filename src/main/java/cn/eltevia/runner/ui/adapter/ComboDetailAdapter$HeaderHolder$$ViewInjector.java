/*
 * Sets the HeaderHolder's comboDetailHeader field to the view with id combo_header in inject, and
 * clears it in reset. findRequiredView fails when that id is absent from the source, and the
 * quoted field name labels that failure.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;
import cn.eltevia.runner.ui.view.ComboDetailHeader;

public class ComboDetailAdapter$HeaderHolder$$ViewInjector<T extends ComboDetailAdapter.HeaderHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.combo_header, "field 'comboDetailHeader'");
        target.comboDetailHeader = finder.castView(view, R.id.combo_header, "field 'comboDetailHeader'");
    }

    @Override public void reset(T target) {
        target.comboDetailHeader = null;
    }
}
