/*
 * A card that summarises a finished training session for one combo. After inflation binds the text
 * fields, setContent fills the combo name, the calories scaled to the time actually trained, the
 * difficulty text, the formatted duration and a completion count.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.util.CalorieCalculator;
import cn.eltevia.runner.util.ComboCodeParser;
import cn.eltevia.runner.util.DurationFormatter;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class TrainCompletedView extends CardView {

    @InjectView(R.id.tv_train_count)
    TextView tvTrainCount;
    @InjectView(R.id.tv_combo_name)
    TextView tvComboName;
    @InjectView(R.id.tv_difficulty_value)
    TextView tvDifficulty;
    @InjectView(R.id.tv_calory_value)
    TextView tvCalory;
    @InjectView(R.id.tv_duration_value)
    TextView tvDuration;

    public TrainCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setContent relies on this binding; calling it earlier would hit null fields.
        ButterKnife.inject(this);
    }

    public void setContent(ComboViewModel comboViewModel, int duration){
        tvComboName.setText(comboViewModel.getName());
        // The combo's calories are scaled by the trained duration over the combo's full duration,
        // multiplying before dividing. For example, 200 calories, 300 trained and 600 total gives
        // 200*300/600 = 100, shown as "100kCal".
        tvCalory.setText(CalorieCalculator.getCalories(comboViewModel) * duration/ comboViewModel.getDuration() +"kCal");
        tvDifficulty.setText(CalorieCalculator.getDifficultyText(comboViewModel.getDifficulty()));
        tvDuration.setText(DurationFormatter.format(duration));
        // The count shown is getCompletedNum for the combo code with argument 1, minus one.
        tvTrainCount.setText(getResources().getString(R.string.train_complete_count, ComboCodeParser.getCompletedNum(comboViewModel.getCode(),1)-1));
    }
}
