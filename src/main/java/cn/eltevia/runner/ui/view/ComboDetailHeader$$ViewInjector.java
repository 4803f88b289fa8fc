/*
 * Binds the seven views a ComboDetailHeader needs: each id is looked up in source, cast to the
 * field's type and stored in target, and reset clears the same seven fields to null. The fields
 * are written directly, so they must stay non-private and in this package.
 */
package cn.eltevia.runner.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class ComboDetailHeader$$ViewInjector<T extends ComboDetailHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so inject throws and names the quoted field if the layout lacks
    // any of these ids or holds a view of another type there.
    view = finder.findRequiredView(source, R.id.iv_combo_thumb, "field 'ivComboImage'");
    target.ivComboImage = finder.castView(view, R.id.iv_combo_thumb, "field 'ivComboImage'");
    view = finder.findRequiredView(source, R.id.tv_intensity, "field 'tvIntensity'");
    target.tvIntensity = finder.castView(view, R.id.tv_intensity, "field 'tvIntensity'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuratioin'");
    target.tvDuratioin = finder.castView(view, R.id.tv_duration, "field 'tvDuratioin'");
    view = finder.findRequiredView(source, R.id.tv_calory, "field 'tvCalory'");
    target.tvCalory = finder.castView(view, R.id.tv_calory, "field 'tvCalory'");
    view = finder.findRequiredView(source, R.id.tv_expandable, "field 'tvExpandableView'");
    target.tvExpandableView = finder.castView(view, R.id.tv_expandable, "field 'tvExpandableView'");
    view = finder.findRequiredView(source, R.id.tv_motion_count, "field 'tvMotionCount'");
    target.tvMotionCount = finder.castView(view, R.id.tv_motion_count, "field 'tvMotionCount'");
    view = finder.findRequiredView(source, R.id.tv_participant, "field 'tvParticipant'");
    target.tvParticipant = finder.castView(view, R.id.tv_participant, "field 'tvParticipant'");
  }

  /**
   * After reset the header keeps no references to its child views until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivComboImage = null;
    target.tvIntensity = null;
    target.tvDuratioin = null;
    target.tvCalory = null;
    target.tvExpandableView = null;
    target.tvMotionCount = null;
    target.tvParticipant = null;
  }
}
