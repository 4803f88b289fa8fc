package cn.eltevia.runner.util;

import java.util.Locale;

public class DurationFormatter {

    /**
     * Seconds as minutes and seconds: 95 gives "01:35".
     */
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
