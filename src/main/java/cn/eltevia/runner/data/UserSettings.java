package cn.eltevia.runner.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.util.PrefKeys;

/**
 * The signed-in user's settings, kept in the default preferences, which the library reads too.
 */
public class UserSettings {

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public static String getUserId() {
        return getPreferences().getString(PrefKeys.USER_ID, "");
    }

    public static String getToken() {
        return getPreferences().getString(PrefKeys.TOKEN, "");
    }
}
