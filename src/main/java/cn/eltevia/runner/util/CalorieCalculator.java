package cn.eltevia.runner.util;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

public class CalorieCalculator {

    /**
     * Each motion burns its intensity in kCal per minute of its time, the time counted as
     * ComboViewModel.getDuration counts it.
     */
    public static int getCalories(ComboViewModel combo) {
        int sum = 0;
        for (MotionViewModel motion : combo.getMotionList()) {
            int time = motion.getDuration() > 0 ? motion.getDuration() * motion.getMotionSet()
                    : motion.getVideoDuration() * motion.getMotionSet() * motion.getInnerRepeat();
            sum += motion.getIntensity() * time;
        }
        return sum / 60;
    }

    /**
     * The label of a combo difficulty.
     */
    public static String getDifficultyText(int difficulty) {
        return AppContext.getContext().getResources().getStringArray(R.array.difficulty_labels)[difficulty];
    }
}
