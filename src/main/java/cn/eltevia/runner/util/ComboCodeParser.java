/*
 * Stores and reads one int per combo in UserSettings preferences under combo_completed_ followed
 * by the code, for example combo_completed_A1; apply saves in the background.
 */
package cn.eltevia.runner.util;

import cn.eltevia.runner.data.UserSettings;

/**
 * Keeps one count per combo code.
 */
public class ComboCodeParser {

    private static final String KEY_PREFIX = "combo_completed_";

    public static int getCompletedNum(String comboCode, int defValue) {
        return UserSettings.getPreferences().getInt(KEY_PREFIX + comboCode, defValue);
    }

    public static void setCompletedNum(String comboCode, int num) {
        UserSettings.getPreferences().edit().putInt(KEY_PREFIX + comboCode, num).apply();
    }
}
