/*
 * Runs a foreground service that periodically restarts RunnerService when ActivityUtils reports
 * that no run is active. onCreate enters the foreground and starts a heartbeat thread. From its
 * second pass on, that thread sends a "heartbeat_cmd" start intent to RunnerService whenever
 * ActivityUtils.isRunning() is false, sleeping 65 seconds between passes. On SDK 18 and above the
 * service also starts InnerService, which enters the foreground under the same notification id and
 * stops itself at once. onDestroy leaves the foreground and ends the thread, and START_STICKY asks
 * the system to recreate the service if it is killed.
 */
package cn.eltevia.runner.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.util.ActivityUtils;

public class DaemonService extends Service {
    private static final String TAG = "DaemonService";

    private static final int NOTIFICATION_ID = 1986;
    private HeartbeatThread heartbeatThread;

    public DaemonService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundCompat();
        heartbeatThread = new HeartbeatThread();
        heartbeatThread.start();

        DebugLog.i(TAG, "onCreate" + Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.i(TAG, "onStartCommand");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        DebugLog.i(TAG, "onDestroy");
        stopForeground(true);
        // The flag must be set before the interrupt. The interrupt cuts the 65-second sleep short,
        // and the loop then sees stopped and exits. An interrupt alone would be swallowed by the
        // empty catch, and the loop would carry on.
        heartbeatThread.stopped = true;
        heartbeatThread.interrupt();
        heartbeatThread = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundCompat() {
        // Below SDK 18 an empty Notification is used, and InnerService is not started.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            // The inner service shares the notification id and stops itself, hiding the notification.
            Notification notification = buildNotification();
            startForeground(NOTIFICATION_ID, notification);
            Intent innerIntent = new Intent(this,InnerService.class);
            startService(innerIntent);
        }
    }

    private static Notification buildNotification() {
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_runner_small;
        // The notification consists only of the small icon and a custom layout inflated by package
        // name. No text or content intent is set.
        notification.contentView = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.runner_notification_layout);
        return notification;
    }

    public static class InnerService extends Service {

        public InnerService() {

        }

        @Override
        public void onCreate() {
            super.onCreate();
            Notification notification = DaemonService.buildNotification();
            startForeground(NOTIFICATION_ID, notification);
            stopSelf();
        }

        @Override
        public void onDestroy() {
            // Passing true removes the notification posted under NOTIFICATION_ID as this service
            // ends.
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private class HeartbeatThread extends Thread {
        public boolean stopped = false;

        /**
         * The counter starts at 1 so that the first pass only sleeps: 1 > 1 fails and the counter
         * becomes 2. The first isRunning check therefore happens about 65 seconds after start, and
         * every later pass checks.
         */
        int beatCount = 1;

        @Override
        public void run() {
            while (!stopped) {
                if (beatCount++ > 1) {
                    if (!ActivityUtils.isRunning()) {
                        Intent intent = new Intent(AppContext.getContext(), RunnerService.class);
                        intent.setAction("heartbeat_cmd");
                        AppContext.getContext().startService(intent);
                    }
                }
                try {
                    // An interrupt ends the sleep early. The loop then runs another pass unless
                    // stopped has been set.
                    sleep(65 * 1000);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
