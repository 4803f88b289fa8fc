package cn.eltevia.runner.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the countdown's end, while the screen is active, starts the run of the chosen mode: 1 outside,
 * 2 inside.
 */
class CountDownEndListener extends AnimatorListenerAdapter {

    private RunnerModeFragment fragment;
    private int mode;

    CountDownEndListener(RunnerModeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fragment.active) {
            return;
        }
        if (mode == 1) {
            fragment.startOutsideRun();
        } else if (mode == 2) {
            fragment.startInsideRun();
        }
    }
}
