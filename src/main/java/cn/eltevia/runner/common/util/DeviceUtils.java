/*
 * Reads the Android id from secure settings through the application context, so AppContext must be
 * created first.
 */
package cn.eltevia.runner.common.util;

import android.provider.Settings;

import cn.eltevia.runner.common.AppContext;

public class DeviceUtils {

    /**
     * The device's Android id.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
