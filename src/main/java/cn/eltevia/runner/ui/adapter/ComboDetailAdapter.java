/*
 * Lists a combo's detail as one RecyclerView with two kinds of row: a header bound from a
 * ComboHeaderModel, and motion rows bound from RMotionModel items. Each item's getViewType is the
 * view type, and that value picks the layout, the holder and the binding branch, with 0 meaning
 * header. Taps on motion rows are posted to the app event bus rather than handled here.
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
import cn.eltevia.runner.model.AbsViewModel;
import cn.eltevia.runner.model.ComboHeaderModel;
import cn.eltevia.runner.model.RMotionModel;
import cn.eltevia.runner.ui.fragment.BaseFragment;
import cn.eltevia.runner.ui.view.ComboDetailHeader;

import com.bumptech.glide.Glide;

public class ComboDetailAdapter extends RecyclerAdapter<AbsViewModel> {

    BaseFragment fragment;

    public ComboDetailAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int i) {

        AbsViewModel model = getItem(i);
        // The casts rely on the view type. An item reporting 0 must be a ComboHeaderModel in a
        // HeaderHolder, and an item reporting 1 must be an RMotionModel in a MotionHolder.
        if (model.getViewType() == 0) {
            ((HeaderHolder) holder).comboDetailHeader.setData((ComboHeaderModel) model);

        } else if (model.getViewType() == 1) {

            RMotionModel rMotionModel = (RMotionModel) model;
            MotionHolder motionHolder = (MotionHolder) holder;
            motionHolder.tvTitle.setText(rMotionModel.getMotion().getName());

            // The label is sets times repeats, so 3 sets of 12 gives "3x12个". A positive duration
            // replaces the count, so 3 sets with duration 30 gives "3x30秒".
            String group = rMotionModel.getMotion().getMotionSet() + "x"
                    + rMotionModel.getMotion().getInnerRepeat() + "个";
            if (rMotionModel.getMotion().getDuration() > 0) {
                group = rMotionModel.getMotion().getMotionSet() + "x"
                        + rMotionModel.getMotion().getDuration() + "秒";
            }
            motionHolder.tvGroupCount.setText(group);
            // Glide.with(fragment) ties the image request to the fragment's lifecycle.
            Glide.with(fragment).load(rMotionModel.getMotion().getImageUrl()).into(motionHolder.ivThumb);
        }

    }

    @Override
    public int getItemLayout(int i) {
        if (i == 0) {
            // header
            return R.layout.combo_detail_header;
        }
        return R.layout.motion_item;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int i) {
        // Any type other than 0 gets a MotionHolder, matching the motion layout chosen in
        // getItemLayout.
        return i == 0 ? new HeaderHolder(view) : new MotionHolder(view);
    }

    static class MotionHolder extends BaseViewHolder implements View.OnClickListener {

        @InjectView(R.id.iv_thumb)
        ImageView ivThumb;

        @InjectView(R.id.tv_title)
        TextView tvTitle;

        @InjectView(R.id.tv_group_count)
        TextView tvGroupCount;

        public MotionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The event carries only the row's position, which counts the header row, not the
            // RMotionModel itself.
            AppContext.getEventBus().post(new ComboClickEvent(getPosition()));
        }
    }

    static class HeaderHolder extends BaseViewHolder {

        @InjectView(R.id.combo_header)
        ComboDetailHeader comboDetailHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

}
