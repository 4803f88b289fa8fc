/*
 * Passes tagged messages straight to android.util.Log: d at debug level, i at info level, and log
 * at verbose level.
 */
package cn.eltevia.runner.common.log;

import android.util.Log;

/**
 * The app's log.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
