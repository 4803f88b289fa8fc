/*
 * Shows a list of combos with one uniform row per RComboModel: name, formatted duration,
 * participant count and a thumbnail. Every row uses the combo_item layout and a ComboHolder. A tap
 * posts a ComboClickEvent with the row position on the app event bus instead of acting directly.
 */
package cn.eltevia.runner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.ComboClickEvent;
import cn.eltevia.runner.model.RComboModel;
import cn.eltevia.runner.ui.fragment.BaseFragment;
import cn.eltevia.runner.util.DurationFormatter;

import com.bumptech.glide.Glide;

public class ComboListAdapter extends RecyclerAdapter<RComboModel> {

    private BaseFragment fragment;

    public ComboListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int i) {
        ComboHolder comboHolder = (ComboHolder) holder;
        comboHolder.tvTitle.setText(getItem(i).getCombo().getName());
        comboHolder.tvDuration.setText(DurationFormatter.format(getItem(i).getCombo().getDuration()));

        // The participant line shows only when the count is positive; a recycled row is cleared.
        if (getItem(i).getParticipantCount() > 0) {
            // The count fills the placeholder of the participants_count format string.
            comboHolder.tvPaticipant.setText(AppContext.getContext().getString(R.string.participants_count, getItem(i).getParticipantCount()));
        } else {
            comboHolder.tvPaticipant.setText("");
        }

        // centerCrop scales the image to fill the thumbnail and trims the overflow; the load is
        // bound to the fragment's lifecycle through Glide.with(fragment).
        Glide.with(fragment).load(getItem(i).getCombo().getImageUrl()).centerCrop().into(comboHolder.ivThumbnail);

    }

    @Override
    public int getItemLayout(int i) {
        // There is only one row kind, so the type argument is ignored.
        return R.layout.combo_item;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int i) {
        return new ComboHolder(view);
    }

    static class ComboHolder extends BaseViewHolder implements View.OnClickListener {

        @InjectView(R.id.iv_thumb)
        ImageView ivThumbnail;

        @InjectView(R.id.tv_title)
        TextView tvTitle;

        @InjectView(R.id.tv_duration)
        TextView tvDuration;

        @InjectView(R.id.tv_participant)
        TextView tvPaticipant;

        public ComboHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The event carries the position, not the RComboModel itself.
            AppContext.getEventBus().post(new ComboClickEvent(getPosition()));
        }
    }

}
