package cn.eltevia.runner.util;

import android.content.Context;

import cn.eltevia.runner.common.log.DebugLog;

/**
 * Stand-in for the analytics service: it only logs the events.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
        DebugLog.i("Analytics", eventId);
    }
}
