/*
 * When the countdown animator starts, sends the TTS countdown action through TtsHelper; the
 * fragment passed to the constructor is not stored.
 */
package cn.eltevia.runner.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.eltevia.runner.logic.tts.TtsHelper;

/**
 * Announces the countdown when its first digit appears.
 */
class CountDownBeginListener extends AnimatorListenerAdapter {

    CountDownBeginListener(RunnerModeFragment fragment) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TtsHelper.sendAction("cn.eltevia.runner.TTS_COUNTDOWN_ACTION");
    }
}
