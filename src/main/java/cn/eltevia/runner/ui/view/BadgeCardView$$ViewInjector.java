/*
 * Looks up the five views a BadgeCardView needs in source, casts each one to its field type and
 * assigns it to target; reset sets the same five fields back to null. Assigning target fields
 * directly requires them to be non-private and in this package.
 */
package cn.eltevia.runner.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class BadgeCardView$$ViewInjector<T extends BadgeCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks any of these ids makes inject throw with
    // the quoted field description.
    view = finder.findRequiredView(source, R.id.badge, "field 'mBadgeImage'");
    target.mBadgeImage = finder.castView(view, R.id.badge, "field 'mBadgeImage'");
    view = finder.findRequiredView(source, R.id.badge_bg_image, "field 'mBadgeBg'");
    target.mBadgeBg = finder.castView(view, R.id.badge_bg_image, "field 'mBadgeBg'");
    view = finder.findRequiredView(source, R.id.runner_name, "field 'mRunnerName'");
    target.mRunnerName = finder.castView(view, R.id.runner_name, "field 'mRunnerName'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'mGroupName'");
    target.mGroupName = finder.castView(view, R.id.group_name, "field 'mGroupName'");
    view = finder.findRequiredView(source, R.id.badge_description, "field 'mBadgeDescription'");
    target.mBadgeDescription = finder.castView(view, R.id.badge_description, "field 'mBadgeDescription'");
  }

  @Override public void reset(T target) {
    target.mBadgeImage = null;
    target.mBadgeBg = null;
    target.mRunnerName = null;
    target.mGroupName = null;
    target.mBadgeDescription = null;
  }
}
