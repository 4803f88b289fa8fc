/*
 * Binds five views of an EventItemView: each id is looked up in source, cast to the field's type
 * and assigned to target, and reset nulls the same five fields. The fields are written directly,
 * so they must stay non-private and in this package.
 */
package cn.eltevia.runner.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class EventItemView$$ViewInjector<T extends EventItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id throws with the quoted field description;
    // primary_desc fills eventMember and stage_text fills eventDeadLine.
    view = finder.findRequiredView(source, R.id.cniv_runner_events, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.cniv_runner_events, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    target.eventNewMarker = finder.castView(view, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    view = finder.findRequiredView(source, R.id.tv_events_title, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.tv_events_title, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.primary_desc, "field 'eventMember'");
    target.eventMember = finder.castView(view, R.id.primary_desc, "field 'eventMember'");
    view = finder.findRequiredView(source, R.id.stage_text, "field 'eventDeadLine'");
    target.eventDeadLine = finder.castView(view, R.id.stage_text, "field 'eventDeadLine'");
  }

  @Override public void reset(T target) {
    target.eventImage = null;
    target.eventNewMarker = null;
    target.eventTitle = null;
    target.eventMember = null;
    target.eventDeadLine = null;
  }
}
