/*
 * Renders running events as list rows from RunEventModel.EventEntity items. bindViewHolder sets
 * the plain texts itself and hands the conditional parts to four helpers: the marker from the
 * label, the description lines from the type, the stage colours from the stage colour flag, and
 * the type icon from the type name. Taps post an EventClickEvent carrying the tapped entity on the
 * app event bus.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.EventClickEvent;
import cn.eltevia.runner.model.RunEventModel;

import com.bumptech.glide.Glide;

public class EventAdapter extends RecyclerAdapter<RunEventModel.EventEntity> {

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof EventHolder) {
            EventHolder eventHolder = (EventHolder) holder;
            RunEventModel.EventEntity model = getItem(position);
            eventHolder.eventTitle.setText(model.getTitle());
            eventHolder.stageText.setText(model.getStageText());
            eventHolder.typeContent.setText(model.getTypeContent());
            bindNewMarker(eventHolder, model.getLabel());
            bindDescriptions(eventHolder, model);
            bindStageColor(eventHolder, model);
            bindTypeName(eventHolder, model);
            // Loading through the application context means the request is not tied to any
            // screen's lifecycle.
            Glide.with(AppContext.getContext()).load(model.getImageUrl()).into(eventHolder.eventImage);
        }
    }

    @Override
    public int getItemLayout(int type) {
        // Types 0 and 1 share item_runner_events; any other type keeps -1.
        int layoutRes = -1;
        switch (type) {
            case 0:
            case 1:
                layoutRes = R.layout.item_runner_events;
                break;
        }
        return layoutRes;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int type) {
        return new EventHolder(view);
    }

    private void bindNewMarker(EventHolder eventHolder, int label) {
        // Each branch sets visibility, so a recycled row never keeps the previous row's marker.
        // Label 2 shows the hot icon, label 1 the new icon, and any other value hides it.
        if (label == 2) {
            eventHolder.eventNewMarker.setVisibility(View.VISIBLE);
            eventHolder.eventNewMarker.setImageResource(R.drawable.ic_hot);
        } else if (label == 1) {
            eventHolder.eventNewMarker.setVisibility(View.VISIBLE);
            eventHolder.eventNewMarker.setImageResource(R.drawable.ic_new);
        } else {
            eventHolder.eventNewMarker.setVisibility(View.GONE);
        }
    }

    private void bindDescriptions(EventHolder eventHolder, RunEventModel.EventEntity model) {
        // Type 0 shows both lines, the second joining location and distance with "|". Type 1 shows
        // only the join count and hides the second line.
        if (model.getType() == 0) {
            eventHolder.primaryDesc.setText(model.getGroupName());
            eventHolder.secondaryDesc.setText(model.getLocation() + "|" + model.getDistance());
            eventHolder.primaryDesc.setVisibility(View.VISIBLE);
            eventHolder.secondaryDesc.setVisibility(View.VISIBLE);
        } else if (model.getType() == 1) {
            eventHolder.primaryDesc.setText(model.getJoinCount());
            eventHolder.primaryDesc.setVisibility(View.VISIBLE);
            eventHolder.secondaryDesc.setVisibility(View.GONE);
        }
    }

    private void bindTypeName(EventHolder eventHolder, RunEventModel.EventEntity model) {
        // The type name is compared with string resources resolved in the current locale. The
        // event_activity text gives ic_event, the event_campain text gives ic_campain, and
        // anything else hides the icon.
        if (model.getTypeName().equals(AppContext.getContext().getResources().getString(R.string.event_activity))) {
            eventHolder.typeName.setImageResource(R.drawable.ic_event);
            eventHolder.typeName.setVisibility(View.VISIBLE);
        } else if (model.getTypeName().equals(AppContext.getContext().getResources().getString(R.string.event_campain))) {
            eventHolder.typeName.setImageResource(R.drawable.ic_campain);
            eventHolder.typeName.setVisibility(View.VISIBLE);
        } else {
            eventHolder.typeName.setVisibility(View.GONE);
        }

    }

    private void bindStageColor(EventHolder eventHolder, RunEventModel.EventEntity model) {
        // Stage colour 1 pairs light blue text with the blue background. Any other value gives
        // white text on the white background. Both properties are set in each branch, so a rebind
        // always resets them.
        if (model.getStageColor() == 1) {
            eventHolder.stageText.setTextColor(AppContext.getContext().getResources().getColor(R.color.light_blue));
            eventHolder.stageTextContainer.setBackgroundResource(R.drawable.blue_rect_bg);
        } else {
            eventHolder.stageText.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
            eventHolder.stageTextContainer.setBackgroundResource(R.drawable.white_rect_bg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type is the view type, which picks the layout in getItemLayout.
        return getItem(position).getType();
    }


    /**
     * An inner class rather than a static one, so that onClick can reach the adapter's items
     * through EventAdapter.this.
     */
    class EventHolder extends BaseViewHolder implements View.OnClickListener {
        @InjectView(R.id.cniv_runner_events)
        ImageView eventImage;

        @InjectView(R.id.iv_new_events_marker)
        ImageView eventNewMarker;

        @InjectView(R.id.tv_events_title)
        TextView eventTitle;

        @InjectView(R.id.primary_desc)
        TextView primaryDesc;

        @InjectView(R.id.secondary_desc)
        TextView secondaryDesc;

        @InjectView(R.id.stage_text)
        TextView stageText;

        @InjectView(R.id.type_name)
        ImageView typeName;

        @InjectView(R.id.type_content)
        TextView typeContent;

        @InjectView(R.id.stage_text_container)
        RelativeLayout stageTextContainer;

        public EventHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The entity is looked up at click time from the holder's current position, so the
            // event carries the model shown in that row.
            RunEventModel.EventEntity model = EventAdapter.this.getItem(getPosition());
            AppContext.getEventBus().post(new EventClickEvent(model));
        }
    }
}
