/*
 * Logs screen resume and pause, and the start and end of keyed events, through VLog at info level.
 * Screens are identified by the activity's simple class name, and events by id and key. The begin
 * event also prints the values map in its toString form.
 */
package cn.eltevia.vplayer.common;

import android.app.Activity;
import android.content.Context;

import cn.eltevia.vplayer.common.debug.VLog;

import java.util.Map;

/**
 * Stand-in for the analytics service: it only logs what would be reported.
 */
public class VPlayerAnalytics {

    private static final String TAG = "VPlayerAnalytics";

    public void onResume(Activity activity) {
        VLog.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        VLog.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public void onKVEventBegin(Context context, String eventId, Map<String, String> values, String key) {
        VLog.i(TAG, "begin " + eventId + " " + key + " " + values);
    }

    public void onKVEventEnd(Context context, String eventId, String key) {
        VLog.i(TAG, "end " + eventId + " " + key);
    }
}
