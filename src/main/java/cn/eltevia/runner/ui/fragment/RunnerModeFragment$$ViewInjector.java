/*
 * Binds the eight views of the RunnerModeFragment layout to that fragment's fields by resource id,
 * and clears them again. inject looks up and casts each view from the source, and reset sets the
 * same eight fields to null. So inject must run before the fields are used, and after reset the
 * fragment holds no view references.
 */
package cn.eltevia.runner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.eltevia.runner.R;

public class RunnerModeFragment$$ViewInjector<T extends cn.eltevia.runner.ui.fragment.RunnerModeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field when its id is absent from
   * the source, and castView converts the view to the field's declared type. Direct assignment
   * works because the fields are not private and share this package.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_inside_run, "field 'mStartInsideRun'");
    target.mStartInsideRun = finder.castView(view, R.id.start_inside_run, "field 'mStartInsideRun'");
    view = finder.findRequiredView(source, R.id.start_outside_run, "field 'mStartOutsideRun'");
    target.mStartOutsideRun = finder.castView(view, R.id.start_outside_run, "field 'mStartOutsideRun'");
    view = finder.findRequiredView(source, R.id.rl_countdown, "field 'mRlCountDown'");
    target.mRlCountDown = finder.castView(view, R.id.rl_countdown, "field 'mRlCountDown'");
    view = finder.findRequiredView(source, R.id.countdown_progress, "field 'mCountDownProgress'");
    target.mCountDownProgress = finder.castView(view, R.id.countdown_progress, "field 'mCountDownProgress'");
    view = finder.findRequiredView(source, R.id.tv_countdown_3, "field 'mCountDown3'");
    target.mCountDown3 = finder.castView(view, R.id.tv_countdown_3, "field 'mCountDown3'");
    view = finder.findRequiredView(source, R.id.tv_countdown_2, "field 'mCountDown2'");
    target.mCountDown2 = finder.castView(view, R.id.tv_countdown_2, "field 'mCountDown2'");
    view = finder.findRequiredView(source, R.id.tv_countdown_1, "field 'mCountDown1'");
    target.mCountDown1 = finder.castView(view, R.id.tv_countdown_1, "field 'mCountDown1'");
    view = finder.findRequiredView(source, R.id.tv_countdown_go, "field 'mCountDownGo'");
    target.mCountDownGo = finder.castView(view, R.id.tv_countdown_go, "field 'mCountDownGo'");
  }

  /**
   * Nulls exactly the eight fields that inject set.
   */
  @Override public void reset(T target) {
    target.mStartInsideRun = null;
    target.mStartOutsideRun = null;
    target.mRlCountDown = null;
    target.mCountDownProgress = null;
    target.mCountDown3 = null;
    target.mCountDown2 = null;
    target.mCountDown1 = null;
    target.mCountDownGo = null;
  }
}
