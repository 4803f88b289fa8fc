/*
 * Shows one combo's difficulty, calories, duration, motion count, description, participant count
 * and image. Views are bound in onFinishInflate and are filled in a single pass by setData.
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
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.util.CalorieCalculator;
import cn.eltevia.runner.util.DurationFormatter;
import cn.eltevia.runner.model.ComboHeaderModel;

import com.bumptech.glide.Glide;

public class ComboDetailHeader extends RelativeLayout {
    @InjectView(R.id.tv_intensity)
    TextView tvIntensity;
    @InjectView(R.id.tv_duration)
    TextView tvDuratioin;
    @InjectView(R.id.tv_calory)
    TextView tvCalory;
    @InjectView(R.id.tv_expandable)
    TextView tvExpandableView;
    @InjectView(R.id.tv_motion_count)
    TextView tvMotionCount;
    @InjectView(R.id.tv_participant)
    TextView tvParticipant;
    @InjectView(R.id.iv_combo_thumb)
    ImageView ivComboImage;

    public ComboDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run once inflation is done, because the children are present only from here on, and
        // setData depends on them.
        ButterKnife.inject(this);
    }

    /**
     * Needs a non-null model, combo, difficulty and motion list, since each one is dereferenced.
     * Every value except the participant count comes from getCombo, and the motion count is the
     * size of the motion list.
     */
    public void setData(ComboHeaderModel comboHeaderModel) {
        tvIntensity.setText(CalorieCalculator.getDifficultyText(comboHeaderModel.getCombo().getDifficulty().intValue()));
        tvCalory.setText(CalorieCalculator.getCalories(comboHeaderModel.getCombo()) + "kCal");
        tvDuratioin.setText(DurationFormatter.format(comboHeaderModel.getCombo().getDuration()));
        tvMotionCount.setText(getResources().getString(R.string.motion_count, comboHeaderModel.getCombo().getMotionList().size()));
        tvExpandableView.setText(comboHeaderModel.getCombo().getDesc());
        tvParticipant.setText(getResources().getString(R.string.participants_count, comboHeaderModel.getParticipants()));
        // Glide loads the image asynchronously, so ivComboImage changes after setData has
        // returned.
        Glide.with(AppContext.getContext()).load(comboHeaderModel.getCombo().getImageUrl()).into(ivComboImage);
    }

}
