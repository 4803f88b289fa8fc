/*
 * Lets the user pick an inside or outside run and plays a 3-2-1-go countdown first.
 * onFragmentViewCreated wires the clicks, shrinks the start buttons to zero scale, builds the ring
 * drawable, hides the digits and at once starts a countdown in outside mode. A click on either
 * button restarts the countdown with that button's mode, and CountDownEndListener receives the
 * mode. Each countdown is one AnimatorSet kept in countDownAnimator, which onDestroy cancels.
 * startOutsideRun and startInsideRun open RecordActivity with the mode as a string extra.
 */
package cn.eltevia.runner.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.navigation.ActivityNavigator;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.runner.ui.activity.RecordActivity;
import cn.eltevia.runner.ui.view.CircularProgressDrawable;

public class RunnerModeFragment extends BaseRunnerFragment implements View.OnClickListener {
    @InjectView(R.id.start_outside_run)
    Button mStartOutsideRun;
    @InjectView(R.id.start_inside_run)
    Button mStartInsideRun;
    @InjectView(R.id.rl_countdown)
    RelativeLayout mRlCountDown;


    @InjectView(R.id.countdown_progress)
    ImageView mCountDownProgress;
    @InjectView(R.id.tv_countdown_3)
    TextView mCountDown3;
    @InjectView(R.id.tv_countdown_2)
    TextView mCountDown2;
    @InjectView(R.id.tv_countdown_1)
    TextView mCountDown1;
    @InjectView(R.id.tv_countdown_go)
    ImageView mCountDownGo;


    /**
     * Ring shown in mCountDownProgress; its progress property is what the countdown animates.
     */
    CircularProgressDrawable progressDrawable;
    /**
     * The countdown now playing, or null before the first one; it is replaced on each
     * startCountDown.
     */
    Animator countDownAnimator;
    /**
     * Mode codes handed to CountDownEndListener: 1 for outside and 2 for inside, fixed in the
     * constructor.
     */
    private final int modeOutside;
    private final int modeInside;

    /**
     * Stays true until onDestroy cancels a countdown.
     */
    boolean active = true;

    public RunnerModeFragment() {
        modeOutside = 1;
        modeInside = 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_runner_mode;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        mStartInsideRun.setOnClickListener(this);
        mStartOutsideRun.setOnClickListener(this);

        prepareStartButtons();

        // The ring is 16 dp wide with a transparent centre and an inner circle scale of 0. It must
        // exist before startCountDown below, because the animators target it.
        progressDrawable = new CircularProgressDrawable.Builder()
                .setRingWidth(DisplayUtils.dip2px(getActivity(), 16.0F))
                .setOutlineColor(getResources().getColor(R.color.countdown_outline)).setRingColor(getResources().getColor(R.color.countdown_ring))
                .setCenterColor(getResources().getColor(R.color.transparent))
                .setInnerCircleScale(0f)
                .create();
        mCountDownProgress.setImageDrawable(progressDrawable);

        // The digits and the go image start invisible, and the fade animators raise their alpha
        // from 0 to 1 in turn.
        mCountDown3.setAlpha(0);
        mCountDown2.setAlpha(0);
        mCountDown1.setAlpha(0);
        mCountDownGo.setAlpha(0f);

        // Starts the countdown at once in outside mode without waiting for a click, so
        // startCountDown hides both buttons again right away.
        startCountDown(modeOutside);
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentStop() {
    }

    /**
     * Opens RecordActivity with runner_mode_type set to outside_run_type and the fade-in
     * animation, then finishes the host activity.
     */
    final void startOutsideRun() {
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        intent.putExtra("runner_mode_type", "outside_run_type");
        ActivityNavigator.startActivity(getActivity(), intent, R.anim.fade_in_activity);
        getActivity().finish();
    }

    /**
     * Works like startOutsideRun but sends inside_run_type with the zoom animation, and it does
     * not finish the host activity.
     */
    final void startInsideRun() {
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        intent.putExtra("runner_mode_type", "inside_run_type");
        ActivityNavigator.startActivity(getActivity(), intent, R.anim.zoom_enter);
    }

    private void prepareStartButtons() {
        mStartInsideRun.setScaleX(0);
        mStartInsideRun.setScaleY(0);
        mStartOutsideRun.setScaleX(0);
        mStartOutsideRun.setScaleY(0);
        // The DelayedStartRunnable runs through the inside button's handler 300 ms after this
        // call.
        mStartInsideRun.postDelayed(new DelayedStartRunnable(this), 300);
    }

    @Override
    public void onClick(View v) {
        // Each button restarts the countdown with its own mode; any other id is ignored.
        switch (v.getId()) {
            case R.id.start_inside_run:
                startCountDown(modeInside);
                break;
            case R.id.start_outside_run:
                startCountDown(modeOutside);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs only if a countdown was ever started. active is set to false before cancel(),
        // so it is already false when cancel() notifies the listeners, and then a TTS_CANCEL
        // broadcast is sent from the host activity.
        if (null != countDownAnimator) {
            active = false;
            countDownAnimator.cancel();
            Intent intent = new Intent();
            intent.setAction("cn.eltevia.runner.TTS_CANCEL");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Hides the start buttons and plays the countdown; the end listener receives the chosen mode.
     */
    private void startCountDown(int mode) {
        // Calling cancel() on a running Animator also notifies its listeners, so the previous
        // CountDownEndListener is told before the new set replaces it.
        if (null != countDownAnimator) {
            countDownAnimator.cancel();
        }

        mStartInsideRun.setVisibility(View.GONE);
        mStartOutsideRun.setVisibility(View.GONE);
        mRlCountDown.setVisibility(View.VISIBLE);

        countDownAnimator = createCountDownAnimator();

        countDownAnimator.addListener(new CountDownEndListener(this, mode));
        countDownAnimator.start();
    }

    /**
     * Builds one AnimatorSet of thirteen animators. Their start delays place them all on a single
     * timeline of 4401 ms.
     */
    private Animator createCountDownAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        // The ring fills from 0 to 1 in the first 300 ms. Animating by property name needs a
        // setProgress(float) method on the drawable.
        ObjectAnimator progressAnimator1 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0f, 1f);
        progressAnimator1.setDuration(300);
        progressAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());

        // The ring then loses a third for each digit: from 1 to 0.66 between 600 and 1400 ms,
        // while 3 is shown.
        ObjectAnimator progressAnimator2 = ObjectAnimator.ofFloat(progressDrawable, "progress", 1f, 0.66f);
        progressAnimator2.setDuration(800);
        progressAnimator2.setStartDelay(600);
        progressAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());

        // From 0.66 to 0.33 between 1600 and 2400 ms, while 2 is shown.
        ObjectAnimator progressAnimator3 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0.66f, 0.33f);
        progressAnimator3.setDuration(800);
        progressAnimator3.setStartDelay(1600);
        progressAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());

        // From 0.33 to 0 between 2600 and 3400 ms, while 1 is shown.
        ObjectAnimator progressAnimator4 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0.33f, 0f);
        progressAnimator4.setDuration(800);
        progressAnimator4.setStartDelay(2600);
        progressAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());

        // Refills from 0 to 1 between 3600 and 4100 ms as go fades in.
        ObjectAnimator progressAnimator5 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0f, 1f);
        progressAnimator5.setDuration(500);
        progressAnimator5.setStartDelay(3600);
        progressAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());

        // Each digit fades in over 200 ms and fades out 800 ms later, one per 1000 ms slot; for
        // example, 3 appears from 600 to 800 ms and hides from 1400 to 1600 ms.
        // CountDownBeginListener is attached only to this first fade-in.
        ObjectAnimator fadeIn3Animator = ObjectAnimator.ofFloat(mCountDown3, View.ALPHA, 0, 1);
        fadeIn3Animator.setStartDelay(600);
        fadeIn3Animator.setDuration(200);
        fadeIn3Animator.setInterpolator(new LinearInterpolator());
        fadeIn3Animator.addListener(new CountDownBeginListener(this));

        ObjectAnimator fadeOut3Animator = ObjectAnimator.ofFloat(mCountDown3, View.ALPHA, 1, 0);
        fadeOut3Animator.setStartDelay(1400);
        fadeOut3Animator.setDuration(200);
        fadeOut3Animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeIn2Animator = ObjectAnimator.ofFloat(mCountDown2, View.ALPHA, 0, 1);
        fadeIn2Animator.setStartDelay(1600);
        fadeIn2Animator.setDuration(200);
        fadeIn2Animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeOut2Animator = ObjectAnimator.ofFloat(mCountDown2, View.ALPHA, 1, 0);
        fadeOut2Animator.setStartDelay(2400);
        fadeOut2Animator.setDuration(200);
        fadeOut2Animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeIn1Animator = ObjectAnimator.ofFloat(mCountDown1, View.ALPHA, 0, 1);
        fadeIn1Animator.setStartDelay(2600);
        fadeIn1Animator.setDuration(200);
        fadeIn1Animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeOut1Animator = ObjectAnimator.ofFloat(mCountDown1, View.ALPHA, 1, 0);
        fadeOut1Animator.setStartDelay(3400);
        fadeOut1Animator.setDuration(200);
        fadeOut1Animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeInGoAnimator = ObjectAnimator.ofFloat(mCountDownGo, View.ALPHA, 0, 1);
        fadeInGoAnimator.setStartDelay(3600);
        fadeInGoAnimator.setDuration(200);
        fadeInGoAnimator.setInterpolator(new LinearInterpolator());

        // Go stays fully visible until 4400 ms and then drops to 0 in 1 ms. This is the last
        // animator to finish, so the set ends at 4401 ms.
        ObjectAnimator fadeOutGoAnimator = ObjectAnimator.ofFloat(mCountDownGo, View.ALPHA, 1, 0);
        fadeOutGoAnimator.setStartDelay(4400);
        fadeOutGoAnimator.setDuration(1);
        fadeOutGoAnimator.setInterpolator(new LinearInterpolator());

        // playTogether starts every animator at time 0, and only the start delays above put them
        // in order.
        animatorSet.playTogether(progressAnimator1, progressAnimator2, progressAnimator3, progressAnimator4,
                fadeIn3Animator, fadeOut3Animator, fadeIn2Animator, fadeOut2Animator,
                fadeIn1Animator, fadeOut1Animator, fadeInGoAnimator, fadeOutGoAnimator, progressAnimator5);
        return animatorSet;
    }
}
