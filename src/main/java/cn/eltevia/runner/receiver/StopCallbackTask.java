/*
 * When run, broadcasts the run-stop announcement action, limited to the app's own package, through
 * TtsHelper.
 */
package cn.eltevia.runner.receiver;

import cn.eltevia.runner.logic.tts.TtsHelper;

/**
 * Announces the run's stop.
 */
class StopCallbackTask implements Runnable {

    StopCallbackTask(UIActionReceiver receiver, double approachRun) {
    }

    @Override
    public void run() {
        TtsHelper.sendAction("cn.eltevia.runner.TTS_RUN_STOP_ACTION");
    }
}
