/*
 * Wraps a MotionViewModel as an AbsViewModel and hands back the same instance, unchanged, from
 * getMotion.
 */
package cn.eltevia.runner.model;

import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

public class RMotionModel extends AbsViewModel{

    private MotionViewModel motionViewModel;

    public RMotionModel(MotionViewModel viewModel) {
        super();
        this.motionViewModel = viewModel;
    }

    public MotionViewModel getMotion() {
        return motionViewModel;
    }
}
