/*
 * Reads and writes the library's settings in the default SharedPreferences of the context set
 * through VPlayerConfig.
 */
package cn.eltevia.vplayer.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.eltevia.vplayer.common.VPlayerConfig;

/**
 * The library's settings, in the host app's default preferences.
 */
public class PreferenceUtils {

    /**
     * Looked up again on every call, so it follows the context VPlayerConfig holds at that moment.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(VPlayerConfig.getAppContext());
    }

    public static void setSettingLong(String key, long value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs().edit().putLong(key, value).apply();
    }

    public static int getSettingInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }
}
