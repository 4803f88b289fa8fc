/*
 * Sends info-level messages to the Android log under the given tag.
 */
package cn.eltevia.vplayer.common.debug;

import android.util.Log;

/**
 * The library's log.
 */
public class VLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
