/*
 * When run, animates both of RunnerModeFragment's start buttons together from their current scale
 * to full size over 300 ms.
 */
package cn.eltevia.runner.ui.fragment;

/**
 * Grows the two start buttons in.
 */
class DelayedStartRunnable implements Runnable {

    private RunnerModeFragment fragment;

    DelayedStartRunnable(RunnerModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mStartInsideRun.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        fragment.mStartOutsideRun.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
