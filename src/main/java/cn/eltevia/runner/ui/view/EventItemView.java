/*
 * Holds five child views for an event: an image, a marker image, a title and two text lines. It
 * binds them after inflation and exposes them through getters so that callers fill them in; it
 * stores no data of its own.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;

public class EventItemView extends RelativeLayout {
    @InjectView(R.id.cniv_runner_events)
    CustomNetworkImageView eventImage;
    @InjectView(R.id.iv_new_events_marker)
    ImageView eventNewMarker;
    @InjectView(R.id.tv_events_title)
    TextView eventTitle;
    @InjectView(R.id.primary_desc)
    TextView eventMember;
    @InjectView(R.id.stage_text)
    TextView eventDeadLine;

    public EventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so every getter returns null if it is called
        // before this runs.
        ButterKnife.inject(this);
    }

    public TextView getEventDeadLine() {
        return eventDeadLine;
    }

    public CustomNetworkImageView getEventImage() {
        return eventImage;
    }

    public TextView getEventMember() {
        return eventMember;
    }

    public ImageView getEventNewMarker() {
        return eventNewMarker;
    }

    public TextView getEventTitle() {
        return eventTitle;
    }
}
