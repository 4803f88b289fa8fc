/*
 * Connects the nine view fields of EventAdapter.EventHolder to views by id: the event image, the
 * marker, the title, two description lines, the stage text and its container, and the type icon
 * and type content. inject looks up each id with findRequiredView, which fails naming the quoted
 * field if the view is absent, and then casts the view to the field's declared type.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class EventAdapter$EventHolder$$ViewInjector<T extends EventAdapter.EventHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cniv_runner_events, "field 'eventImage'");
        target.eventImage = finder.castView(view, R.id.cniv_runner_events, "field 'eventImage'");
        view = finder.findRequiredView(source, R.id.iv_new_events_marker, "field 'eventNewMarker'");
        target.eventNewMarker = finder.castView(view, R.id.iv_new_events_marker, "field 'eventNewMarker'");
        view = finder.findRequiredView(source, R.id.tv_events_title, "field 'eventTitle'");
        target.eventTitle = finder.castView(view, R.id.tv_events_title, "field 'eventTitle'");
        view = finder.findRequiredView(source, R.id.primary_desc, "field 'primaryDesc'");
        target.primaryDesc = finder.castView(view, R.id.primary_desc, "field 'primaryDesc'");
        view = finder.findRequiredView(source, R.id.secondary_desc, "field 'secondaryDesc'");
        target.secondaryDesc = finder.castView(view, R.id.secondary_desc, "field 'secondaryDesc'");
        view = finder.findRequiredView(source, R.id.stage_text, "field 'stageText'");
        target.stageText = finder.castView(view, R.id.stage_text, "field 'stageText'");
        view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
        target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
        view = finder.findRequiredView(source, R.id.type_content, "field 'typeContent'");
        target.typeContent = finder.castView(view, R.id.type_content, "field 'typeContent'");
        // The view with this id must be a RelativeLayout, or castView fails.
        view = finder.findRequiredView(source, R.id.stage_text_container, "field 'stageTextContainer'");
        target.stageTextContainer = finder.castView(view, R.id.stage_text_container, "field 'stageTextContainer'");
    }

    /**
     * Nulls the same nine fields that inject set, so the holder keeps no reference to the row's
     * views.
     */
    @Override public void reset(T target) {
        target.eventImage = null;
        target.eventNewMarker = null;
        target.eventTitle = null;
        target.primaryDesc = null;
        target.secondaryDesc = null;
        target.stageText = null;
        target.typeName = null;
        target.typeContent = null;
        target.stageTextContainer = null;
    }
}
