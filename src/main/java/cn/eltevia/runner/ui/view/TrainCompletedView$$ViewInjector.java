/*
 * Binds the five text fields of a TrainCompletedView to their child views by resource id, and
 * nulls the same fields on reset, so the view no longer holds them.
 */
package cn.eltevia.runner.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class TrainCompletedView$$ViewInjector<T extends TrainCompletedView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids fails at injection, with
        // the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.tv_train_count, "field 'tvTrainCount'");
        target.tvTrainCount = finder.castView(view, R.id.tv_train_count, "field 'tvTrainCount'");
        view = finder.findRequiredView(source, R.id.tv_combo_name, "field 'tvComboName'");
        target.tvComboName = finder.castView(view, R.id.tv_combo_name, "field 'tvComboName'");
        view = finder.findRequiredView(source, R.id.tv_difficulty_value, "field 'tvDifficulty'");
        target.tvDifficulty = finder.castView(view, R.id.tv_difficulty_value, "field 'tvDifficulty'");
        view = finder.findRequiredView(source, R.id.tv_calory_value, "field 'tvCalory'");
        target.tvCalory = finder.castView(view, R.id.tv_calory_value, "field 'tvCalory'");
        view = finder.findRequiredView(source, R.id.tv_duration_value, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration_value, "field 'tvDuration'");
    }

    /**
     * This must stay in step with inject; any field set there should be cleared here.
     */
    @Override public void reset(T target) {
        target.tvTrainCount = null;
        target.tvComboName = null;
        target.tvDifficulty = null;
        target.tvCalory = null;
        target.tvDuration = null;
    }
}
