/*
 * Posts one notification that opens an activity when tapped and clears itself; on API 26 and later
 * it goes through a channel named after the app.
 */
package cn.eltevia.runner.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;

public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";

    /**
     * Shows the text under the id; tapping it starts the intent.
     */
    public static void show(String text, int id, Intent intent) {
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // This runs on every show; creating a channel that already exists does not add a
            // second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // This changes the caller's intent; the flag is needed to start an activity from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id doubles as the request code, so equal ids share one PendingIntent, and
        // UPDATE_CURRENT replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_runner_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting under an id that is already shown replaces that notification.
        manager.notify(id, builder.build());
    }
}
