/*
 * Holds a receiver and a push message. When run, it passes the message's raw content string to the
 * receiver's showNotification.
 */
package cn.eltevia.runner.receiver;

import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Shows a pass-through push's content as a notification.
 */
class PassThroughTask implements Runnable {

    private RunnerMessageReceiver receiver;
    private MiPushMessage message;

    PassThroughTask(RunnerMessageReceiver receiver, MiPushMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        receiver.showNotification(message.getContent());
    }
}
