/*
 * Fills a PopFragment with the combo and the training seconds taken from the launching intent, and
 * builds the share text from both.
 */
package cn.eltevia.runner.ui.fragment.pop;

import cn.eltevia.runner.R;
import cn.eltevia.runner.logic.share.ShareModel;
import cn.eltevia.runner.ui.view.TrainCompletedView;
import cn.eltevia.runner.util.DurationFormatter;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

/**
 * Pops the finished training: the combo and the seconds trained.
 */
public class ComboPopFragment extends PopFragment {

    private ComboViewModel combo;
    private int duration;

    @Override
    protected int getContentLayoutId() {
        return R.layout.combo_pop_content;
    }

    @Override
    protected void initContent() {
        combo = getActivity().getIntent().getParcelableExtra("extra_combo");
        // A missing extra gives 0 seconds, which the share text formats as 00:00.
        duration = getActivity().getIntent().getIntExtra("extra_combo_duration", 0);
        ((TrainCompletedView) getContentView()).setContent(combo, duration);
    }

    @Override
    protected ShareModel getShareModel() {
        // For 95 seconds the text is the combo name, a space and 01:35.
        return new ShareModel(combo.getName(), combo.getName() + " " + DurationFormatter.format(duration));
    }
}
